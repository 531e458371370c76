/*
 * Author maintenance for admins, chosen by request parameters. A present delete or renew flag
 * calls deleteZDB or renewDB on the author with idAutora and forwards to "deleted". A present edit
 * flag loads that author into the session as "autor" and forwards to "form". Otherwise akce
 * "addAutor" inserts a new author and akce "editAutor" updates one, both forwarding to "success".
 * Each handled branch saves the session Parametry with the letter to list: on delete it is taken
 * from the request, elsewhere from the surname's first character.
 */
package Actions;

import Beans.Autor;
import Beans.Parametry;
import Beans.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class newAutorFormAction extends Action
{
    private static final String SUCCESS = "success";
    private static final String FORM = "form";
    private static final String DEL = "deleted";
    
    /** prvni pismeno prijmeni, prazdne pro prazdne prijmeni */
    private static String pismeno(String prijmeni) {
        // Math.min caps the end index at 0 for an empty surname, so "" gives "" instead of
        // throwing, while "Adams" gives "A"; a null surname still throws.
        return prijmeni.substring(0, Math.min(1, prijmeni.length()));
    }
    
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception
        
    {
         Parametry p;      
        try{
        p = (Parametry) request.getSession().getAttribute("parametry");
        // A missing "parametry" attribute makes setIdAutora throw, and the catch supplies a new
        // Parametry.
        p.setIdAutora(2);
        }
        catch(NullPointerException qwe){
        p = new Parametry();
        }
        
        User user = (User) request.getSession().getAttribute("user");
        
        // Non-admins and anonymous users fall to the final else branches and go to "success" with
        // nothing changed.
        if(user != null)
        {
            if(user.getRole().equals("admin"))
            {
            
            System.out.println("NENENEN");
            // Flags are tested by presence in the order delete, renew, edit; akce is read only
            // when none is present, and a missing akce then throws NullPointerException.
            if(request.getParameter("delete") != null)
            {
                System.out.println("SMAZANO");
                int id = Integer.valueOf(request.getParameter("idAutora"));
                Autor autor = new Autor();
                autor.setId(id);
                autor.deleteZDB();
                
                // On delete the letter comes from the request parameter, not from the author's
                // surname.
                String letter = request.getParameter("letter");
                
                // The letter is set both as a request attribute and on p, so it reaches the
                // forward and the session.
                request.setAttribute("letter", letter);
                
                System.out.println("NOW: newAutorFormAction 51");
                p.setLetter(letter);
                request.getSession().setAttribute("parametry", p);
               return mapping.findForward(DEL);
            }
            else if(request.getParameter("renew") != null)
            {
                System.out.println("SMAZANO");
                int id = Integer.valueOf(request.getParameter("idAutora"));
                Autor autor = new Autor();
                autor.setId(id);
                autor.renewDB();
                
                // getDataDB runs after renewDB, so the surname used for the letter comes from the
                // database.
                autor.getDataDB();
                
                request.setAttribute("letter", pismeno(autor.getPrijmeni()) );
                
                System.out.println("NOW: newAutorFormAction 51");
                p.setLetter(pismeno(autor.getPrijmeni()));
                request.getSession().setAttribute("parametry", p);
               return mapping.findForward(DEL);
            }
            else if(request.getParameter("edit") != null)
            {
             Autor autor = new Autor();
            int id = Integer.valueOf(request.getParameter("idAutora"));
            autor.setId(id);
            autor.getDataDB();
                // The author goes into the session, not the request, under "autor"; p is stored
                // without further changes.
                request.getSession().setAttribute("autor",autor);
                System.out.println("NOW: newAutorFormAction 60");
                request.getSession().setAttribute("parametry", p);
                return mapping.findForward(FORM);
            
            }
            else if(request.getParameter("akce").equals("addAutor"))
            {
               String jmeno = request.getParameter("jmeno");
               String prijmeni = request.getParameter("prijmeni");
               // aktual is parsed before anything is written, so a bad value throws
               // NumberFormatException and no author is added.
               int aktual = Integer.valueOf(request.getParameter("aktual"));
               
                Autor a =  new Autor();
                
                a.setAktual(aktual);
                a.setJmeno(jmeno);
                a.setPrijmeni(prijmeni);
                a.addAutor();
                // The letter is taken from the surname after addAutor, e.g. surname "Adams" yields
                // "A".
                p.setLetter(pismeno(a.getPrijmeni()));
                System.out.println("NOW: newAutorFormAction 74");
                request.getSession().setAttribute("parametry", p);
                return mapping.findForward(SUCCESS);
            
            
            }
            else if(request.getParameter("akce").equals("editAutor"))
            {
               System.out.println("EDIT AUTOR");
                Autor a =  new Autor();
                
                // The id parameter here is named "id", not "idAutora" as in the flag branches.
                a.setId(Integer.valueOf((request.getParameter("id")))) ;
                a.setAktual(Integer.valueOf(request.getParameter("aktual")));
                a.setJmeno(request.getParameter("jmeno"));
                a.setPrijmeni(request.getParameter("prijmeni"));
                a.updateAutor();
                // Unlike add, edit also sets p's author id to the edited author.
                p.setIdAutora(a.getId());
                p.setLetter(pismeno(a.getPrijmeni()));
                System.out.println("NOW: newAutorFormAction 85");
                request.setAttribute("letter", pismeno(a.getPrijmeni()) );
                
                request.getSession().setAttribute("parametry", p);
                return mapping.findForward(SUCCESS);
            }
            // Reached by an admin whose akce matches neither value; nothing is changed and p is
            // not saved.
            System.out.println("NOW: newAutorFormAction 93");
            return mapping.findForward(SUCCESS);
            
      }
        else
        {
            
            return mapping.findForward(SUCCESS);
        }
        }
        else
        {
            
            return mapping.findForward(SUCCESS);
        }
    }
    
}
