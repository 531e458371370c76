/*
 * Shows a book's average rating in a JSP page: doTag installs a fresh UserDB through setDb, loads
 * the driver, opens the connection and passes the UserDB to getTop. getTop reads the rating for
 * the idKnihy attribute and prints it with two decimals and an image. It adds a notice when the
 * user attribute is neither "admin" nor "user", then invokes the tag body.
 */
package Tagy;

import Databaze.UserDB;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class Hodnoceni extends SimpleTagSupport {

    private String idKnihy, user;
    private int idUser;
    private UserDB db;
    private Connection spojeni;
    private PageContext pageContext;

    /**
     * Called by the container to invoke this tag.
     * The implementation of this method is provided by the tag library developer,
     * and handles all tag processing, body iteration, etc.
     */
    public void doTag() throws JspException, IOException {
        JspWriter out = getJspContext().getOut();

        setDb(new UserDB());

        db.loadDriver();

        db.getSpojeni();

       
        getTop(out,db);
             
    }

    public static void sqlException(SQLException ex){
        System.err.println("SQL EXCEPTIONS CHAIN: ");
        sqlException(ex,"");
        System.err.println("--------------------------------------");
    }

    private static void sqlException(SQLException ex, String odsazeni){
        if(ex!= null){
            System.err.println(odsazeni+"> SQLException: " + ex.getMessage());
            System.err.println(odsazeni+"> SQLState: " + ex.getSQLState());
            System.err.println(odsazeni+"> VendorError: " + ex.getErrorCode());
            // Prints each SQLException of the chain, one '-' deeper per getNextException step,
            // stopping at null.
            sqlException(ex.getNextException(),odsazeni+"-");
        }
    }

    /**
     * Metoda pro výpis rezultátu dotazu
     */
    public void getTop(JspWriter out, UserDB db){
        JspFragment f = getJspBody();
        try{
            double hodnoceni = db.getHodnoceni(idKnihy);
            // Multiplying by 100 and casting truncates to two decimals rather than rounding:
            // 3.4567 gives 345 and 3.45, and 2.999 gives 299 and 2.99.
            int h2=(int) (hodnoceni*100);
            double finale= (h2/100.0);
            String t=finale+"";
            // The first character of the printed value picks the image, so 3.45 selects
            // img/3s.png, and a rating of 0 prints as "0.0" and selects img/0s.png.
            t=t.charAt(0)+"";
            out.println( "<h4 class=\"hod\">Hodnoceni:</h4>&nbsp;&nbsp;"+finale+
              "&nbsp;&nbsp;&nbsp;&nbsp;"
              + "<img class=\"hodnoceni\" src=\"img/"+t+"s.png\" alt=\"Hodnoceni je cca "+t+"\"/>");
            // The rating is already written when this runs; a null user throws here, and the catch
            // only logs it.
            if(!user.equals("admin")&& !user.equals("user"))
                out.println("<div class=\"info\">Pro hodnoceni je treba byt registrovanym uzivatelem</div>");

        }catch(Exception e){
            System.err.println("TagyHodnoceni 70: IO exception tag    "+e.toString());
        }

        // The body is invoked after the rating even when the block above failed.
        if (f != null) {
            try {
                f.invoke(out);
            } catch (Exception ex) {
                System.err.println("JSP exception tag");
            }
        }
    }

    public String getIdKnihy() {
        return idKnihy;
    }

    public void setIdKnihy(String id) {
        this.idKnihy = id;
    }

    public void setDb(UserDB db) {
        this.db = db;
    }

    public void setSpojeni(Connection spojeni) {
        this.spojeni = spojeni;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String htmlspecialchars(String input)
	{
		String result = input;
		result  = result.replace("&", "&amp;");
		result  = result.replace("<", "&lt;");
		result  = result.replace(">", "&gt;");
		result  = result.replace("\"", "&quot;");
		result  = result.replace("'", "&#39;");
		return result;
	}

    /**
     * @return the idUser
     */
    public int getIdUser() {
        return idUser;
    }

    /**
     * @param idUser the idUser to set
     */
    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }
}
