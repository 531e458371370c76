/*
 * Ends the session by invalidating it, which drops every session attribute such as "user" and
 * "parametry", then forwards to the "logout" mapping.
 */
package Actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends Action
{
    private static final String SUCCESS = "success";
    
    @Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
    {
        System.out.println("NOW:NewStrutsAction");  
        
        // request.getSession() creates a session if none exists, so invalidate always has one to
        // act on.
        request.getSession().invalidate();
        
       
        
        return mapping.findForward("logout");
    }
    
    
    
    
    
}
