/*
 * Shows a book's rating in a JSP page and, to a logged-in user who may still vote, a 1-to-5 voting
 * form. doTag installs a new UserDB with setDb, loads the driver, opens the connection and calls
 * getTop. getTop reads the rating for idKnihy, then checks the user attribute and the vote record
 * for idUser to choose between a notice, a message and the form. The tag body follows.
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

public class Hodnoceni_form extends SimpleTagSupport {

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
            // Walks the getNextException chain recursively, adding one '-' of indent per level
            // until null.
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
            int h2=(int) (hodnoceni*100);
            // The rating is truncated, not rounded, to two decimals: 4.678 becomes 467 and then
            // 4.67.
            double finale= (h2/100.0);
            out.println( "<h4>Hodnoceni: "+finale+"</h4>");
            // Only the values "admin" and "user" reach the vote check; any other value gets the
            // notice, and null throws into the catch below after the heading is written.
            if(!user.equals("admin")&& !user.equals("user"))
                out.println("Pro hodnoceni je treba byt registrovanym uzivatelem");
            else {
                // Integer.valueOf throws NumberFormatException when idKnihy is not a whole number,
                // which the catch below logs. A true result from getVoted leads to the form, and
                // false leads to the "Jiz jsi hodnotil" message.
                boolean userNotVoted =db.getVoted(idUser, Integer.valueOf(idKnihy));
                if (!userNotVoted)
                    out.println("Jiz jsi hodnotil");
                else{
                // Five radio buttons share the name hodnoceni with 3 checked by default, so a
                // submit sends exactly one value from 1 to 5 plus hodnoceniS, via GET to
                // hodnoceni.do.
                out.println( "<form name=\"hodnoceniForm\" action=\"hodnoceni.do\" method=\"get\">"
                + "<div><span>1</span><input type=\"radio\" name=\"hodnoceni\" value=\"1\"/></div>"
                + "<div><span>2</span><input type=\"radio\" name=\"hodnoceni\" value=\"2\"/></div>"
                + "<div><span>3</span><input type=\"radio\" name=\"hodnoceni\" value=\"3\" checked=\"checked\"/></div>"
                + "<div><span>4</span><input type=\"radio\" name=\"hodnoceni\" value=\"4\"/></div>"
                + "<div><span>5</span><input type=\"radio\" name=\"hodnoceni\" value=\"5\"/></div>"                
                + "<input type=\"submit\" name=\"hodnoceniS\" value=\"Hodnotit\"></form>");
            }}

        }catch(Exception e){
            System.err.println("TagyHodnoceni 70: IO exception tag    "+e.toString());
        }

        // The tag body is invoked after the form or message even if an exception was logged.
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
