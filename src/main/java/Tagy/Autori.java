/*
 * Lists the authors returned by getAutorByLetter for the pismeno attribute as an HTML ul in a JSP
 * page, then invokes the tag body. doTag opens a UserDB (driver, then connection) and passes the
 * result to getTop, which walks its linked nodes from vratPrvni along dalsi. When the user
 * attribute equals "admin", each entry also gets a form with delete and edit buttons posting to
 * editAutor.do.
 */
package Tagy;

import Databaze.UserDB;

import Trida.SeznamAutor;
import Trida.SeznamAutorUzel;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class Autori extends SimpleTagSupport {

    private String pismeno;
    private UserDB db;
    private String user;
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

        getTop(out,db.getAutorByLetter(pismeno));

    }

    public String getPismeno() {
        return pismeno;
    }

    public void setPismeno(String pismeno) {
        this.pismeno = pismeno;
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
            // Each nested exception in the chain is printed with one more '-' before '>', and the
            // recursion stops at null.
            sqlException(ex.getNextException(),odsazeni+"-");
        }
    }

    /**
     * Metoda pro výpis rezultátu dotazu
     */
    public void getTop(JspWriter out, SeznamAutor vysledek){
        JspFragment f = getJspBody();
        try{
            SeznamAutorUzel autor=vysledek.vratPrvni();
            out.println("<ul class=\"autorList\">");            
            // The walk ends at the node whose dalsi is null; if vratPrvni returns null, only an
            // empty ul is printed.
            while(autor!=null)
            {              
              // A null user attribute throws here; the catch logs it and the closing </ul> is not
              // written. The link text is getPrijmeni(), ", ", getJmeno(), and letter is the first
              // escaped character of getPrijmeni(), e.g. autor.do?id=4&letter=B for "Bc". In the
              // admin form, only the clicked submit button's name, delete or edit, is sent along
              // with the hidden letter and idAutora.
              if (getUser().equals("admin"))
              out.println( "<li><a href=\"autor.do?id="+autor.getId()+"&letter="+htmlspecialchars(autor.getPrijmeni()).charAt(0)+ "\">" +
              htmlspecialchars(autor.getPrijmeni())+", "+htmlspecialchars(autor.getJmeno())+"</a></li>"
              + ""                 
              +"<div><form name=\"autorAction\" action=\"editAutor.do\"><input type=\"hidden\" name=\"letter\" value=\""+ htmlspecialchars(autor.getPrijmeni()).charAt(0)+ "\">"
              + "<input type=\"hidden\" name=\"idAutora\" value=\""+autor.getId()+"\">"
              +"<input type=\"submit\" name=\"delete\" value=\"Smazat\"/><input type=\"submit\" name=\"edit\" value=\"Upravit\"/></form></div>");
              else
              out.println( "<li><a href=\"autor.do?id="+autor.getId()+"&letter="+htmlspecialchars(autor.getPrijmeni()).charAt(0)+ "\">" +
              htmlspecialchars(autor.getPrijmeni())+", "+htmlspecialchars(autor.getJmeno())+"</a></li>");
                autor = autor.dalsi;
               
             }
            out.println("</ul>");   
        }catch(Exception e){
            // Any failure, including an empty getPrijmeni() value at charAt(0), stops the list
            // where it is and is only logged.
            System.err.println("IO exception tag    "+e.toString());
        }

        // The body runs after the list in both the success and the failure case.
        if (f != null) {
            try {
                f.invoke(out);
            } catch (Exception ex) {
                System.err.println("JSP exception tag");
            }
        }
    }

     /**
      * Escapes the five characters that matter in HTML text and quoted attribute values, e.g.
      * O'Neil & Co becomes O&#39;Neil &amp; Co.
      */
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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
