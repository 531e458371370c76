/*
 * Loads a book by the id parameter into a Kniha and publishes it as "kniha" on the request and in
 * the session, along with the updated Parametry. Admins load it through setDeletedDataZDB and
 * users through setDataZDB. When no user is in the session, the resulting NullPointerException
 * falls to a catch that loads through setDataZDB and sets volil to "ano". For logged-in users
 * volil comes from User.getVoted for this book and user.
 */
package Actions;

import Beans.Kniha;
import Beans.Parametry;
import Beans.User;

import java.util.NoSuchElementException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class knihaAction extends Action
{
    private static final String SUCCESS = "success";
    
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {
        Parametry p;
        
        try{
        p = (Parametry) request.getSession().getAttribute("parametry");
        // Same null-check pattern as the other actions; the 2 is replaced by a.getIdAutora() in
        // each branch that loads the book.
        p.setIdAutora(2);
        }
        catch(NullPointerException qwe){
        p = new Parametry();
        }
        
        
        
        
        
        Kniha a = new Kniha();
        
        // Parsed before any lookup, so a missing or non-numeric id throws out of execute.
        int id = Integer.valueOf(request.getParameter("id"));
        a.setIdKnihy(id);
        
        try{
        boolean logged = false;
        User user = new User();
        try{
             // With no user in the session the cast yields null without throwing, so logged is
             // still true; the null is detected later when getRole throws.
             user = (User) request.getSession().getAttribute("user");
            logged = true;
            }
            catch(Exception aq){
                System.out.println(aq.getMessage());
            }
        try{
        // Role strings pick the loader: "admin" uses setDeletedDataZDB, "user" uses setDataZDB,
        // and any other role loads nothing, leaving only the session copy at the end set.
        if(user.getRole().equals("admin"))
        {
            if(logged)
                    p.setVolil(user.getVoted(a.getIdKnihy(), user.getId()));
                    else{p.setVolil("ano");}
            // getIdAutora is read after loading, so p gets the loaded book's author.
            a.setDeletedDataZDB();
            
            
            p.setIdAutora(a.getIdAutora());
            p.setIdKnihy(a.getIdKnihy());
            
            request.getSession().setAttribute("parametry", p);
            request.setAttribute("kniha", a);
            
        }
        else if(user.getRole().equals("user")){
            if(logged)
                p.setVolil(user.getVoted(a.getIdKnihy(), user.getId()));
            else{p.setVolil("ano");}
            a.setDataZDB();
            
            p.setIdAutora(a.getIdAutora());
            p.setIdKnihy(a.getIdKnihy());
            
            request.getSession().setAttribute("parametry", p);
            request.setAttribute("kniha", a);
            
        }
        }
        catch(NullPointerException np)
        {
            // Anonymous path: volil is forced to "ano" and the book loads through setDataZDB, as
            // for a regular user.
            p.setVolil("ano");
                    a.setDataZDB();
                    p.setIdAutora(a.getIdAutora());
                    p.setIdKnihy(a.getIdKnihy());
           
            request.getSession().setAttribute("parametry", p);
            request.setAttribute("kniha", a);
        }
        
        
        
        
        
        
        
        
        System.out.println("NOW: knihaAction");
        // Besides the request attribute, the book is also kept in the session under the same name.
        request.getSession().setAttribute("kniha",a);
        }
        catch(NoSuchElementException s)
        {
            
        }
        
        
        // A NoSuchElementException raised in the block above is swallowed, so this forward is
        // reached either way.
        return mapping.findForward(SUCCESS);
    }
}
