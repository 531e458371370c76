/*
 * Handles both editing the logged-in user's profile and registering a new user, chosen by the
 * "action" request parameter. With "edit" it updates the session User through editUser, reloads it
 * from the database, stores it back under "user" and forwards to "personal". Any other value
 * builds a new User with role "user". If addNewUser succeeds, the id is fetched, the user goes
 * into the session and the action forwards to "newDone"; otherwise a registerError is set and it
 * forwards to "personal".
 */
package Actions;

import Beans.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonalValidationAction extends Action
{
    /**
     * "personal" is used after an edit and after a failed registration, "newDone" only after a
     * successful one.
     */
    private static final String editDone = "personal";
    private static final String newDone = "newDone";

@Override
public ActionForward execute(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
throws Exception
{
    String action = request.getParameter("action");
    
    // action.equals is called on the raw parameter, so a request without "action" throws
    // NullPointerException here; any value other than "edit" means registration.
    if(action.equals("edit"))
    {
        
        User user = (User) request.getSession().getAttribute("user");
        // Without a logged-in user there is nothing to edit, so it just forwards back.
        if (user == null) return mapping.findForward(editDone);
        
        // The id passed comes from the session User, not from a request parameter.
        user.editUser(request.getParameter("username"),request.getParameter("password"),request.getParameter("email"),user.getId() );
        // Reloading after editUser makes the session copy hold what the database now returns
        // rather than only the submitted values.
        user.getAllInformation(user.getId());     
        
        
        request.getSession().setAttribute("user", user);
        
        
        System.out.println("NOW: PersonalValidationAction line 48");  
        return mapping.findForward(editDone);
        
    }
    else
    {
        User us = new User();
        us.setEmail(request.getParameter("email"));
        us.setUsername(request.getParameter("username"));
        us.setRole("user");
        us.setPassword(request.getParameter("password"));
        
        System.out.println("NOW: PersonalValidationAction line 56");  
       
        
        // A false result from addNewUser sends control to the registerError branch.
        if(us.addNewUser())
        {
            // setIdDB runs only after the insert succeeded, so the User stored in the session has
            // an id for later actions that call user.getId().
            us.setIdDB();
            request.getSession().setAttribute("user", us);
            System.out.println("NOW: PersonalValidationAction line 59");  
            return mapping.findForward(newDone);
        }
        else
        {
            System.out.println("NOW: PersonalValidationAction line 60");  
            request.setAttribute("registerError", "Uzivatel je jiz registrovan, zvol jine username!!!");
            return mapping.findForward(editDone);
        }
        
    }
    
}
}
