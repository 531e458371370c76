/*
 * Struts action that checks a submitted username and password against the user database. On a
 * match it loads the full User, stores it in the session under "user" and forwards to "success".
 * Otherwise it sets a loginError request attribute and forwards to "failure". For an admin, a
 * successful login also calls User.deleteBadUsers before the session is filled.
 */
package Actions;

import Beans.User;

import Databaze.UserDB;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DynaLoginValidationAction extends Action 
{
private static final String SUCCESS = "success";
private static final String FAILURE = "failure";



public ActionForward execute
    (ActionMapping mapping,
     ActionForm form,
     HttpServletRequest request,
     HttpServletResponse response)
    throws Exception 
    {
        // Both setup calls, loadDriver then getSpojeni, run on this UserDB instance before either
        // id lookup below.
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        
        // Two lookups are compared: idA comes from the username and password pair, idB from the
        // username alone, and -1 from the first means no match.
        int idA = db.getUserIDbyPass(request.getParameter("username"), request.getParameter("password"));
        
        int idB = db.getUserIDbyName(request.getParameter("username"));
        // Login passes only when idA is not -1 and both lookups agree, e.g. idA 7 and idB 7
        // passes, while idA 7 with idB 9, or idA -1, fails.
        if(idA != -1 && idA == idB)
        {
           //SPRAVNE ZADANE HESLO I USERNAME
           HttpSession session = request.getSession();
            User user = new User();
            // The role read on the next line, and every other field of this new User, comes from
            // this call.
            user.getAllInformation(idA);
            
            if(user.getRole().equals("admin"))
            {
                user.deleteBadUsers();
            }
           
            System.out.println("NOW: DynaLoginValidationAction ");
           
              
              // Other actions read the session attribute "user" to decide whether someone is
              // logged in and what role they have.
              session.setAttribute("user",user);
           
           return (mapping.findForward(SUCCESS));
        }
        else
        {
            // The message is put on the request, not the session, so it lasts only for this
            // forward.
            request.setAttribute("loginError", "Spatne zadane uzivatelske jmeno nebo heslo");
            return (mapping.findForward(FAILURE));
            
        }
        
    }
}
