/*
 * Saves a book form for an admin. When akce is "edit" it fills a Kniha from the request, including
 * idKnihy, calls editDB and forwards to "success". Any other akce fills the same fields without an
 * id, calls addDoDB and forwards to "added". In both cases Parametry gets the voted flag, letter
 * and author id of the book and is stored in the session, with the book on the request as "kniha".
 * Other users only get volil set to "ano" before a "success" forward.
 */
package Actions;

import Beans.Kniha;
import Beans.Parametry;
import Beans.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class knihaFormAction extends Action
{
    private static final String SUCCESS = "success";
    private static final String added = "added";
    
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {      
        Parametry p;      
        try{
        p = (Parametry) request.getSession().getAttribute("parametry");
        p.setIdAutora(2);
        }
        catch(NullPointerException qwe){
        p = new Parametry();
        }
        
        boolean logged = false;
            User user = new User();
            try{
             user = (User) request.getSession().getAttribute("user");
            logged = user != null;
            }
            catch(Exception aq){
                System.out.println(aq.getMessage());
                
            }
            if(logged && user.getRole().equals("admin"))
            {
        
         // akce.equals throws NullPointerException when akce is absent; any value other than
         // "edit" is treated as an add.
         if(request.getParameter("akce").equals("edit"))
        {
            System.out.println("ZERO MAN");
            Kniha k = new Kniha();
                // Every numeric field goes through Integer.valueOf, so one missing or non-numeric
                // value throws before editDB is reached.
                k.setIdKnihy(Integer.valueOf(request.getParameter("idKnihy")));
                k.setAktual(Integer.valueOf(request.getParameter("aktual")));
                k.setIdAutora( Integer.valueOf(request.getParameter("idAutor")));
                k.setPocetStran(Integer.valueOf(request.getParameter("pocetStran")));
                k.setRecenze(request.getParameter("recenze"));
                k.setRokVydani(Integer.valueOf(request.getParameter("rokVydani")));
                k.setTitul(request.getParameter("titul"));
                k.editDB();
                // getVoted is asked with the edited book's id and the admin's own id.
                p.setVolil(user.getVoted(k.getIdKnihy(), user.getId()));
                
                // The letter is read after editDB, from the book just saved.
                String letter  = k.getAutorLetter();
                
                p.setLetter(letter);
                p.setIdAutora(k.getIdAutora());
                
                
                request.setAttribute("kniha", k);
                System.out.println("NOW: knihaFormAction 54 + idAutor pro letter  " + k.getIdAutora());
               request.getSession().setAttribute("parametry", p);         
                return mapping.findForward(SUCCESS);
            }
            else
         {
                System.out.println("PRVNI");
                Kniha k = new Kniha();
                
                k.setAktual(Integer.valueOf(request.getParameter("aktual")));
                k.setIdAutora( Integer.valueOf(request.getParameter("idAutor")));
                k.setPocetStran(Integer.valueOf(request.getParameter("pocetStran")));
                k.setRecenze(request.getParameter("recenze"));
                k.setRokVydani(Integer.valueOf(request.getParameter("rokVydani")));
                k.setTitul(request.getParameter("titul"));
                // idKnihy is never set from the request on this path; getIdKnihy is read after
                // addDoDB, so getVoted and p.setIdKnihy receive whatever addDoDB left in k.
                k.addDoDB();
                p.setVolil(user.getVoted(k.getIdKnihy(), user.getId()));
               System.out.println("NOW: knihaFormAction 67");
               p.setIdKnihy(k.getIdKnihy());
               p.setLetter(k.getAutorLetter());
               p.setIdAutora(k.getIdAutora());
                request.setAttribute("kniha", k);
                request.getSession().setAttribute("parametry", p);
                return mapping.findForward(added);
            }
            }
            else
            {
                // In this branch p is not put back in the session.
                p.setVolil("ano");
                return mapping.findForward(SUCCESS);
            }
    }
    
}
