/*
 * Stores a user's rating for the book recorded in the session Parametry. It acts only when the
 * hodnoceniS parameter is present and the session holds a User whose role is "user" or "admin". It
 * then opens a UserDB, adds the rating from the hodnoceni parameter for p.getIdKnihy() and the
 * user's id, and sets volil on p to "ano". Every path forwards to "success", error paths included.
 */
package Actions;

import Beans.Parametry;
import Beans.User;

import Databaze.UserDB;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class hodnoceniAction extends Action
{
    private static final String SUCCESS = "success";
    
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {
        
        
        
        // hodnoceniS is only tested for presence; without it nothing is written.
        if(request.getParameter("hodnoceniS") != null)
        {
            
            System.out.println("QWERTY");
            
            try{
            
            Parametry p = (Parametry) request.getSession().getAttribute("parametry");
                // Calling this on a null p throws NullPointerException, which lands in the outer
                // catch and forwards.
                p.getIdAutora();
                boolean logged = false;
            User user = new User();
            try{
             // logged becomes true once the cast succeeds even when the attribute is null; a null
             // user then throws at getRole and the inner catch forwards.
             user = (User) request.getSession().getAttribute("user");
            logged = true;
            if(logged && ( user.getRole().equals("user") || user.getRole().equals("admin") ) )
            {
                UserDB db = new UserDB();
              db.loadDriver();
              db.getSpojeni();
              
              // A missing or non-numeric hodnoceni throws NumberFormatException, which the inner
              // catch prints before forwarding, so no rating is added.
              db.addNewHodnoceni(Integer.valueOf(request.getParameter("hodnoceni")),p.getIdKnihy(),user.getId());
              System.out.println("HODNOCENI ACTION USER ID je   "+ user.getId());
            // volil is set and p saved back only after addNewHodnoceni returned without throwing.
            p.setVolil("ano");
            request.getSession().setAttribute("parametry", p);
              System.out.println("HODNOCENO");
            }   
            }
            catch(Exception aq){
                System.out.println(aq.getMessage());
                return mapping.findForward(SUCCESS);
                
            }
            
            
            
            
            
        }
        
        catch(NullPointerException qwe){
            return mapping.findForward(SUCCESS);
        }
        
        }
        else
        {
            System.out.println("NIC NEBUDE");
        }
        
        
        
      
        return mapping.findForward(SUCCESS);
    }
}
