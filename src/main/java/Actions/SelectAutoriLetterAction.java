/*
 * Sets only the letter on the session Parametry, creating one if absent, and forwards to
 * "success". The author id is left at 2 when p came from the session, or at the Parametry default
 * when it was newly created.
 */
package Actions;

import Beans.Parametry;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectAutoriLetterAction extends Action
{
    private static final String SUCCESS = "success";
    
    @Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {
        
        System.out.println("____________GONE2__________________");
        
        Parametry p;      
        // The setIdAutora(2) call doubles as the null check: a missing attribute makes it throw,
        // and the catch builds a new Parametry.
        try{
        p = (Parametry) request.getSession().getAttribute("parametry");
        p.setIdAutora(2);
        }
        catch(NullPointerException qwe){
        p = new Parametry();
        }
        
        p.setLetter(request.getParameter("letter"));
        // Saving p back is needed so that a Parametry created in the catch reaches the session.
        request.getSession().setAttribute("parametry", p);
        
        return mapping.findForward(SUCCESS);
    }
    
}
