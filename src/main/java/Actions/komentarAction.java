/*
 * Adds a comment to a book for a logged-in "user" or "admin". It builds a Komentar from the
 * idKniha and komentar parameters and the session user's id and saves it with addKomentar. It then
 * updates the session Parametry with the voted flag and book id and reloads the book onto the
 * request as "kniha". volil starts as "ano" and is replaced by getVoted only for users who
 * comment; every path forwards to "success".
 */
package Actions;

import Beans.Kniha;
import Beans.Komentar;
import Beans.Parametry;
import Beans.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class komentarAction extends Action
{
    private static final String SUCCESS = "success";
     
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {
        Parametry p = (Parametry) request.getSession().getAttribute("parametry");
        // An explicit null check creates a Parametry when the session has none.
        if (p == null) p = new Parametry();
        // The default "ano" remains for anyone not logged in, and for them p is not stored back in
        // the session here.
        p.setVolil("ano");
        boolean logged = false;
            User user = new User();
            try{
             user = (User) request.getSession().getAttribute("user");
            // logged requires a non-null user, so the short-circuit in the role test prevents
            // calling getRole on null.
            logged = user != null;
            }
            catch(Exception aq){
                System.out.println(aq.getMessage());
                p.setVolil("ano");
                
            }
            if(logged && ( user.getRole().equals("user") || user.getRole().equals("admin") ) )
            {
                System.out.println("ADDED");
                Komentar k = new Komentar();
        
                int idK = Integer.valueOf(request.getParameter("idKniha"));
                
                int idU = user.getId();
                
                String text = request.getParameter("komentar");
                
               k.setText(text);
               k.setIdKnihy(idK);
               k.setIdUser(idU);
               k.addKomentar();
               
               
               
               p.setVolil(user.getVoted(k.getIdKnihy(), user.getId()));
               System.out.println("XXXXXXXXXXx    "+ p.getVolil());
               
              
              
                p.setIdKnihy(idK);
                
                // The book is always loaded with setDataZDB here, whatever the role.
                Kniha a = new Kniha();
                
                
                a.setIdKnihy(idK);
                
                a.setDataZDB();
                
                // Only the request gets the book; the session "kniha" attribute is left as it was.
                request.setAttribute("kniha", a);
                
                request.getSession().setAttribute("parametry", p);
                
            }
            
      
        
        
        
        return mapping.findForward(SUCCESS);
    }
    
}
