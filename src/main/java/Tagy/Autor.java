/*
 * Renders one author as an HTML link in a JSP page: doTag creates a UserDB, loads its driver,
 * opens its connection and fetches the author's fields for the idAutora attribute. It hands the
 * array to getTop, which writes the link and then the tag body.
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

public class Autor extends SimpleTagSupport {

    private String idAutora;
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

        db = new UserDB();
        db.loadDriver();

        db.getSpojeni();
        
        getTop(out,db.getAutorById(idAutora));
             
    }

    public String getIdAutora() {
        return idAutora;
    }

    public void setIdAutora(String idAutora) {
        this.idAutora = idAutora;
    }


    public static void sqlException(SQLException ex){
        System.err.println("SQL EXCEPTIONS CHAIN: ");
        // Prints the whole SQLException chain between a header line and a separator line.
        sqlException(ex,"");
        System.err.println("--------------------------------------");
    }

    private static void sqlException(SQLException ex, String odsazeni){
        if(ex!= null){
            System.err.println(odsazeni+"> SQLException: " + ex.getMessage());
            System.err.println(odsazeni+"> SQLState: " + ex.getSQLState());
            System.err.println(odsazeni+"> VendorError: " + ex.getErrorCode());
            // Recurses along getNextException with one more '-' of indent per level, so a chain of
            // two prints "> ..." then "-> ..." and stops at the null end.
            sqlException(ex.getNextException(),odsazeni+"-");
        }
    }

    /**
     * Metoda pro výpis rezultátu dotazu
     */
    public void getTop(JspWriter out, String[] temp){
        JspFragment f = getJspBody();
        try{            
            // temp[1] is shown first, then ", " and temp[0]; temp[2] is the id, and the first
            // escaped character of temp[1] is the letter, so {"A","Bc","7"} gives
            // autor.do?id=7&letter=B with text "Bc, A". An empty temp[1] makes charAt(0) throw,
            // which the catch below only logs.
            out.println("<a class=\"autorLink\" href=\"autor.do?id="+temp[2]+"&letter="+htmlspecialchars(temp[1]).charAt(0)+"\" >" +htmlspecialchars(temp[1]) +", " + htmlspecialchars(temp[0])+"</a>");
               
        }catch(Exception e){
            System.err.println("Autor Tag 68:IO exception tag    "+e.toString());
        }

        // The body fragment is invoked after the link even if writing the link failed.
        if (f != null) {
            try {
                f.invoke(out);
            } catch (Exception ex) {
                System.err.println("JSP exception tag");
            }
        }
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
}
