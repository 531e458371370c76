/*
 * Admin-only book maintenance, dispatched by which request parameter is present: edit,
 * editDeleted, delete or renew, checked in that order. edit and editDeleted load the book with
 * idKnih, via setDataZDB or setDeletedDataZDB, onto the request and into the session and forward
 * to "success". delete and renew call deleteBook or renewBook, then set Parametry to the book's
 * author letter and the idAutora parameter and forward to "deleted". Non-admins and requests with
 * none of the flags get a null forward.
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

public class knihaActionFormAction extends Action
{
    private static final String SUCCESS = "success";

private static final String DEL = "deleted";

public ActionForward execute(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
throws Exception
{
    
        boolean logged = false;
            User user = new User();
            try{
             user = (User) request.getSession().getAttribute("user");
            // logged is true only for a non-null session user, so the short-circuit in the role
            // test never calls getRole on null.
            logged = user != null;
            }
            catch(Exception aq){
                System.out.println(aq.getMessage());
                
                
            }
        
        if(logged && user.getRole().equals("admin"))
        {
        
 
       Parametry p;     
        // A missing "parametry" attribute makes setIdAutora throw, and the catch supplies a new
        // Parametry.
        try{
        p = (Parametry) request.getSession().getAttribute("parametry");
        p.setIdAutora(2);
        }
        catch(NullPointerException qwe){
        p = new Parametry();
        }
        
        
    // Only presence is tested, so the first matching flag wins; e.g. edit and delete sent together
    // perform only the edit.
    if(request.getParameter("edit")  != null)
    {
        
    int idknihy = Integer.valueOf((request.getParameter("idKnih")));
            
        Kniha kniha = new Kniha();
        kniha.setIdKnihy(idknihy);
        kniha.setDataZDB();
        // The book is put both in the session and on the request, so it is available to the
        // forward and to later requests.
        request.getSession().setAttribute("kniha",kniha);
        
        System.out.println("NOW: knihaActionFormAction line 50");
        request.setAttribute("kniha",kniha);  
        request.getSession().setAttribute("parametry", p);
        
        
        return mapping.findForward(SUCCESS);
    }
    else if(request.getParameter("editDeleted")  != null)
    {
        
      
        System.out.println("IIIIIIIIIIIIIIIIIIIIIIII" + request.getParameter("idKnih"));
     
       
        
        int idknihy = Integer.valueOf(request.getParameter("idKnih"));
        System.out.println("DDDDDDDDDDDDDD     " + idknihy);
        Kniha kniha = new Kniha();
        
      
       
        
         kniha.setIdKnihy(idknihy);
         System.out.println("ID knihy je " + kniha.getIdKnihy() );
        // Unlike the edit path, this one loads through setDeletedDataZDB.
        kniha.setDeletedDataZDB();
        
     
        
        
       
        
       System.out.println("NE LINE 60 knihaActFormAct");
        request.getSession().setAttribute("kniha",kniha);
      
        request.setAttribute("kniha", kniha);
        
        System.out.println("NOW: knihaActionFormAction line 64");
        request.getSession().setAttribute("parametry", p);
        return mapping.findForward(SUCCESS);
    }
    else if(request.getParameter("delete") != null)
    {
        
        int idknihy = Integer.valueOf((request.getParameter("idKnih")));
        
        Kniha kniha = new Kniha();
        kniha.setIdKnihy(idknihy);
         // getAutorLetter is called after deleteBook, and the author id comes from the request
         // rather than from the book.
         kniha.deleteBook();
        
        
        String letter = kniha.getAutorLetter();
        p.setLetter(letter);
        // A missing or non-numeric idAutora throws NumberFormatException after the book has
        // already been deleted.
        p.setIdAutora( Integer.valueOf(request.getParameter("idAutora")));
        System.out.println("LETTER je " + letter);
       System.out.println("ID je " + request.getParameter("idAutora") );
        System.out.println("NOW: knihaActionFormAction line 85");
        request.getSession().setAttribute("parametry", p);
        return mapping.findForward(DEL);
        
        
    }
    else if(request.getParameter("renew") != null)
    {
        int idknihy = Integer.valueOf((request.getParameter("idKnih")));
        
        Kniha kniha = new Kniha();
        kniha.setIdKnihy(idknihy);
         // Same steps as the delete path, with renewBook in place of deleteBook, and the same
         // "deleted" forward.
         kniha.renewBook();
        String letter = kniha.getAutorLetter();
        p.setLetter(letter);
        p.setIdAutora( Integer.valueOf(request.getParameter("idAutora")));
        System.out.println("LETTER je " + letter);
       System.out.println("ID je " + request.getParameter("idAutora") );
        System.out.println("NOW: knihaActionFormAction line 85");
        request.getSession().setAttribute("parametry", p);
        return mapping.findForward(DEL);
    }
   
    else
    {
        System.out.println("NOW: knihaActionFormAction line 88");
        // In Struts a null ActionForward means no forward is performed.
        return null;
    }
    
    
    }
     else
    {
        return null;
    }
}
    
    
    
}
