package Databaze;

import Beans.Autor;
import Beans.Kniha;
import Beans.Komentar;
import Beans.User;

import Trida.SeznamAutor;
import Trida.SeznamAutorUzel;
import Trida.SeznamKniha;
import Trida.SeznamKnihaUzel;
import Trida.SeznamKomentar;
import Trida.SeznamKomentarUzel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Trida slouzi k propojeni s databazi.
 */
public class UserDB {

    /**
     * Spojeni je reference na Connection, je globalni.
     */
    private static Connection spojeni;

    /**
     * uzivatel, pod kterym probiha pripojeni k databazi.
     */
    private static String dbUzivatel = "ODBC";
    
    /**
     * heslo, pod kterym probiha pripojeni k databazi.
     */
    private static String dbHeslo = "odbc";
    
    /**
     * jmeno databaze, nic se s tim nedela.
     */
    private static String dbJmeno = "tw2_semestralka";

    /**
     * url pro pripojeni k DB.
     */
    private static String url = "jdbc:mysql://localhost/tw2_semetralka?user=ODBC&password=odbc"; 
    
    /**
     * Load driver.
     */
    public static void loadDriver() {
        try {
            Class.forName("com.mysql.jdbc.Driver").newInstance();
        } catch (Exception ex) {
            System.err.println("Nepodarilo se nacist driver.");
            System.err.println("Exception: " + ex.getMessage());
        }
    }

    /**
     * Gets the spojeni. Zalozi spojeni a zapne autocommit.
     */
    public static void getSpojeni() {

        try {
            if (spojeni != null) spojeni.close(); //predchozi spojeni zavru, jinak zustane otevrene
            Properties prop = new Properties();
            prop.put("charSet", "UTF-8");
            spojeni = DriverManager.getConnection(url, prop); //zalozim pripojeni
            spojeni.setAutoCommit(true); //zapnu autocommit
        } catch (SQLException ex) {
            spojeni = null;
            System.err.println("Nepodarilo se spojit s databazi.");
        }
    }    

    /**
     * Gets the user IDby pass.
     * @return id pokud dany user s danym username a passwordem existuje, jinak -1
     */
    public int getUserIDbyPass(String username, String password) { //metoda pro ziskani ID podle username a pwd (prihlaseni!)
        int id = -1;
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement(
                        "SELECT id FROM user "
                        + "WHERE aktual=1 AND username=? AND password=?;");
                dotaz.setString(1, username == null ? null : makeCzech(username)); //v DB jsou ulozene pres makeCzech
                dotaz.setString(2, password == null ? null : makeCzech(password));
                rs = dotaz.executeQuery();
                while (rs.next()) {
                    id = rs.getInt("id"); //musim to vzit jako int..
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se vykonat dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
        return id; //nakonec vracim ID podle password.
    }

    /**
     * Gets the user IDby name, získání id podle username, funguje stejně jako
     * předchozí metoda, ale hledá podle username.
     *
     * @return id pokud dany user s danym username existuje, jinak -1
     */
    public int getUserIDbyName(String username) { //metoda pro ziskani ID podle username
        int id = -1;
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement("SELECT id FROM user WHERE aktual=1 AND username=?;");
                dotaz.setString(1, username == null ? null : makeCzech(username));
                rs = dotaz.executeQuery();
                while (rs.next()) {
                    id = rs.getInt("id"); //musim to vzit jako int..
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se vykonat dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
        return id; //nakonec vracim ID podle username.
    }

    /**
     * Close connection.
     */
    public static void closeConnection() {
        try {
            if (spojeni != null) spojeni.close();
            spojeni = null;
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se odpojit od databaze.");
            sqlException(ex);
        }
    }

    /**
     * Gets the full info.
     * Získá o danem uživateli kompletni informace a nakonec zavre spojeni.
     *
     * @param user the user
     * @param id the id
     * @return the full info
     */
    public User getFullInfo(User user, int id) {
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        try {
            //----------------------<ZALOZENI DOTAZU> --------------------------------  
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement("SELECT * FROM user WHERE id=? AND aktual=1;");
                dotaz.setInt(1, id);
                rs = dotaz.executeQuery();
                while (rs.next()) {

                    user.setUsername(rs.getString("username"));
                    user.setLastKoment(rs.getString("lastKoment"));
                    user.setEmail(rs.getString("email"));
                    user.setRole(rs.getString("role"));
                    user.setId(Integer.valueOf(rs.getString("id"))); //musim to vzit jako int..                        
                    user.setPassword(rs.getString("password"));

                }
            } else {
                System.err.println("Neni spojeni, LoginDB getFullInfo");
            }

        } catch (SQLException ex) {
            System.err.println("Nepodarilo se vykonat dotaz.LoginDB getFullInfo");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
                closeConnection();
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
        return user;
    }

    /**
     * provádí UPDATE uzivatele.
     * 
     * @param username the username
     * @param password the password
     * @param email the email
     * @param id the id
     */
    public void fullChangeEdit(String username, String password, String email, int id) {
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        try {
            //----------------------<ZALOZENI DOTAZU> --------------------------------  
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement("UPDATE user SET username=?, password=?, email=? WHERE id=?");

                dotaz.setString(1, makeCzech(username));
                dotaz.setString(2, makeCzech(password));
                dotaz.setString(3, makeCzech(email));
                dotaz.setInt(4, id);

                dotaz.execute();

            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }

        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Vypise retez SQL vyjimek.
     *
     * @param ex the ex
     */
    public static void sqlException(SQLException ex) {
        System.err.println("SQL EXCEPTIONS CHAIN: "); //jeji chronologicky seznam..
        sqlException(ex, ""); //pretizena metoda
        System.err.println("--------------------------------------");
    }

    /**
     * Vypise vyjimku a rekurzivne vsechny na ni navazane.
     *
     * @param ex the ex
     * @param odsazeni the odsazeni
     */
    private static void sqlException(SQLException ex, String odsazeni) {
        if (ex != null) {
            System.err.println(odsazeni + "> SQLException: " + ex.getMessage());
            System.err.println(odsazeni + "> SQLState: " + ex.getSQLState());
            System.err.println(odsazeni + "> VendorError: " + ex.getErrorCode());
            sqlException(ex.getNextException(), odsazeni + "-"); //tady do sebe rekurzivne volam overload metodu
        }
    }
    
    /**
     * Nepouzivana metoda, vzdy vraci null.
     *
     * @param user the user
     * @return null
     */
    public User getAddNewUser(User user) {
        return null;
    }

    /**
     * Prida noveho uzivatele, pokud jeho username jeste neni pouzito.
     * 
     * @param user the user
     * @return true, if successful
     */
    public boolean addNewUser(User user) {
        if (checkUniqueUsername(user.getUsername()) == 0) {//username jeste neni pouzito
//<editor-fold defaultstate="collapsed" desc="přidání do DB">
            PreparedStatement dotaz = null; //klasicka propojka
            try {
                //----------------------<ZALOZENI DOTAZU> --------------------------------  
                if (spojeni != null && spojeni.isValid(5)) {
                    dotaz = spojeni.prepareStatement("INSERT INTO user (username, password, email, aktual,lastKoment, role) VALUES(?,?,?,?,CURDATE(),?) ");

                    dotaz.setString(1, makeCzech(user.getUsername()));
                    dotaz.setString(2, makeCzech(user.getPassword()));
                    dotaz.setString(3, makeCzech(user.getEmail()));
                    dotaz.setInt(4, 1);
                    dotaz.setString(5, "user");
                    dotaz.execute();
                } else {
                    System.err.println("Neni spojeni do db");
                    return false;
                }
            } catch (SQLException ex) {
                sqlException(ex);
                return false;
            } finally {
                try {
                    if (dotaz != null) {
                        dotaz.close(); //dotaz zavru..
                    }
                } catch (SQLException ex) {
                    sqlException(ex);
                }
            }
        } else {
            return false;
        }
        return true;
//</editor-fold>
    }

    /**
     * Check unique username, aby se nemohl zaregistrovat uzivatel se
     * jmenem, ktere uz ma jiny aktualni uzivatel.
     *
     * @param name the name
     * @return id uzivatele s danym username, 0 pokud takovy neni
     */
    public int checkUniqueUsername(String name) {
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        int ret = 0;
        try {
            //----------------------<ZALOZENI DOTAZU> --------------------------------  
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement("SELECT id FROM user WHERE username=?  AND aktual=1");
               
                dotaz.setString(1, makeCzech(name)); //username je v DB ulozene pres makeCzech
                rs = dotaz.executeQuery();
                while (rs.next()) {
                    ret = rs.getInt("id"); //a vratim to id
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }

        return ret;
    }

    /**
     * metoda co najde aktualni autory, jejichz prijmeni zacina danym pismenem.
     *
     * @param letter the letter
     * @return the autor by letter
     */
    public SeznamAutor getAutorByLetter(String letter) {
        SeznamAutor link = new SeznamAutor();
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM autor WHERE prijmeni LIKE ? AND aktual=1;");
                ps.setString(1, letter + "%");

                rs = ps.executeQuery();
                while (rs.next()) {
                    link.vlozNaZacatek(new SeznamAutorUzel(rs.getString("jmeno"), rs.getString("prijmeni"), rs.getInt("id")));
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return link;
        }
    }

    /**
     * metoda, ktera se stara o ziskani seznamu aktualnich knih daneho autora.
     *
     * @param idAutora the id autora
     * @return seznam knih
     */
    public SeznamKniha getKnihaByAutor(String idAutora) {
        SeznamKniha list = new SeznamKniha();
        PreparedStatement ps = null;
        ResultSet rs = null;


        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM knihy WHERE id_autor=? AND aktual=1");
                ps.setInt(1, Integer.valueOf(idAutora));
                rs = ps.executeQuery();
                while (rs.next()) {
                    SeznamKnihaUzel uzel = new SeznamKnihaUzel(rs.getString("titul"), rs.getInt("id"), Integer.valueOf(idAutora));

                    list.vlozNaZacatek(uzel);
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return list;
        }
    }

    /**
     * Metoda, ktera nacita knihu s danym id.
     *
     * @param id the id
     * @param verzeJmeno zda misto id autora vratit jeho jmeno
     * @param aktualIsNeed zda hledat jen aktualni knihy
     * @return seznam poli [titul, pocet stran, rok vydani, recenze, autor]
     */
    public LinkedList getKnihaById(String id, boolean verzeJmeno, boolean aktualIsNeed) {
        LinkedList list = new LinkedList();

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                if (aktualIsNeed) {
                    ps = spojeni.prepareStatement("SELECT * FROM knihy WHERE id=? AND aktual=1");
                } else {
                    ps = spojeni.prepareStatement("SELECT * FROM knihy WHERE id=? ");
                }
                ps.setInt(1, Integer.valueOf(id));

                rs = ps.executeQuery();
                String temp[] = new String[5];
                while (rs.next()) {

                    temp[0] = htmlspecialchars(rs.getString("titul"));
                    temp[1] = htmlspecialchars(rs.getString("p_stran"));
                    temp[2] = htmlspecialchars("" + rs.getInt("rok_v"));
                    temp[3] = htmlspecialchars(rs.getString("recenze"));
                    if (verzeJmeno == true) {
                        String tempik[] = getAutorById("" + rs.getInt("id_autor"));
                        temp[4] = tempik[1] + ", " + tempik[0];
                    } else {
                        temp[4] = "" + rs.getInt("id_autor");

                    }
                    list.add(temp);
                }
            }
        }catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
                return list;
    }

    /**
     * Gets the autor by id.
     * najde konkretneho aktualniho autora, na zaklade jeho idcka.
     *
     * @param idAutora the id autora
     * @return pole [jmeno, prijmeni, id]
     */
    public String[] getAutorById(String idAutora) {
        String temp[] = new String[3];
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM autor WHERE id=? AND aktual=1");
                ps.setInt(1, Integer.valueOf(idAutora));
                rs = ps.executeQuery();
                while (rs.next()) {

                    temp[0] = htmlspecialchars(rs.getString("jmeno"));
                    temp[1] = htmlspecialchars("" + rs.getString("prijmeni"));
                    temp[2] = "" + rs.getInt("id");

                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return temp;
        }
    }

    /**
     * Metoda prepise udaje knihy v DB.
     *
     * @param kniha the kniha
     */
    public void updateKniha(Kniha kniha) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE knihy SET titul=?, id_autor=?, p_stran=?, rok_v=?, recenze=?, aktual=? WHERE id=?");

                ps.setString(1, makeCzech(kniha.getTitul()));
                ps.setInt(2, kniha.getIdAutora());
                ps.setInt(3, kniha.getPocetStran());
                System.out.println("UPDATE KNIHA TITUL JE " + kniha.getTitul());
                ps.setInt(4, kniha.getRokVydani());
                ps.setInt(6, kniha.getAktual());
                ps.setString(5, makeCzech(kniha.getRecenze()));


                ps.setInt(7, kniha.getIdKnihy());
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * přidání NOVE KNIHY!
     *
     * @param kniha the kniha
     */
    public void addNewBook(Kniha kniha) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("INSERT INTO knihy (titul, id_autor, p_stran, rok_v, recenze, aktual) VALUES(?,?,?,?,?,?)");
                ps.setString(1, makeCzech(kniha.getTitul()));
                ps.setInt(2, kniha.getIdAutora());
                ps.setInt(3, kniha.getPocetStran());
                ps.setInt(4, kniha.getRokVydani());
                ps.setInt(6, kniha.getAktual());
                ps.setString(5, makeCzech(kniha.getRecenze()));
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Delete book.
     * Knihu nemaze, jen ji nastavi aktual=0.
     *
     * @param idKnihy the id knihy
     */
    public void deleteBook(int idKnihy) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE knihy SET aktual=0 WHERE id=?");
                ps.setInt(1, idKnihy);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Gets the all autors.
     * Vytahne vsechny autory, i smazane.
     *
     * @return the all autors
     */
    public SeznamAutor getAllAutors() {
        SeznamAutor link = new SeznamAutor();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM autor;");
                rs = ps.executeQuery();
                while (rs.next()) {
                    link.vlozNaZacatek(new SeznamAutorUzel(rs.getString("jmeno"), rs.getString("prijmeni"), rs.getInt("id")));
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return link;
        }
    }

    /**
     * Gets the deleted kniha by autor.
     *
     * @param idAutora the id autora
     * @return the deleted kniha by autor
     */
    public SeznamKniha getDeletedKnihaByAutor(String idAutora) {
        SeznamKniha list = new SeznamKniha();

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM knihy WHERE id_autor=? AND aktual=0");
                ps.setInt(1, Integer.valueOf(idAutora));
                rs = ps.executeQuery();
                while (rs.next()) {
                    SeznamKnihaUzel uzel = new SeznamKnihaUzel(rs.getString("titul"), rs.getInt("id"), Integer.valueOf(idAutora));

                    list.vlozNaZacatek(uzel);
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return list;
        }

    }

    /**
     * Gets the komentare.
     * nacteni komentaru u knihy.
     *
     * @param id the id
     * @return seznam komentaru
     */
    public SeznamKomentar getKomentare(String id) {
        SeznamKomentar list = new SeznamKomentar();

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT username, text, datum FROM komentare JOIN  user ON komentare.id_user=user.id  "
                        + "WHERE id_knihy=? ");
                ps.setInt(1, Integer.valueOf(id));

                rs = ps.executeQuery();
                String temp[] = new String[3];
                while (rs.next()) {
                    System.out.println("ITERACE");

                    temp[0] = rs.getString("username");
                    temp[1] = rs.getDate("datum").toString();
                    temp[2] = "" + rs.getString("text");
                    list.vlozNaZacatek(new SeznamKomentarUzel(temp[0], temp[2], temp[1]));
                }

            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }

        return list;
    }

    /**
     * Gets the autor letter.
     * vrati prvni pismeno prijmeni autora dane knihy.
     * @param idKnihy the id knihy
     * @return the autor letter
     */
    public String getAutorLetter(int idKnihy) {
        String letter = "";

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT prijmeni FROM autor,knihy WHERE knihy.id=? AND autor.id=knihy.id_autor");
                ps.setInt(1, idKnihy);

                rs = ps.executeQuery();
                while (rs.next()) {
                    letter = rs.getString("prijmeni").charAt(0) + "";
                }

            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }

        return letter;
    }

    /**
     * metoda slouzici pro DB pridani noveho autora.
     *
     * @param autor the autor
     */
    public void addNewAutor(Autor autor) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("INSERT INTO autor (jmeno, prijmeni, aktual) VALUES(?,?,?);");
                ps.setString(1, makeCzech(autor.getJmeno()));
                ps.setString(2, makeCzech(autor.getPrijmeni()));
                ps.setInt(3, autor.getAktual());
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * vrati smazane autory podle pismena
     *
     * @param letter the letter
     * @return the autor by letter deleted
     */
    public SeznamAutor getAutorByLetterDeleted(String letter) {
        SeznamAutor link = new SeznamAutor();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM autor WHERE prijmeni LIKE ? AND aktual=0;");
                ps.setString(1, letter + "%");
                rs = ps.executeQuery();
                while (rs.next()) {
                    link.vlozNaZacatek(new SeznamAutorUzel(rs.getString("jmeno"), rs.getString("prijmeni"), rs.getInt("id")));
                }
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return link;
        }
    }

    /**
     * Delete autor.
     * Oznaci autora i vsechny jeho knihy jako smazane (aktual=0).
     * @param id the id autora
     */
    public void deleteAutor(int id) { 
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE autor SET aktual=0 WHERE id=?");
                ps.setInt(1, id);
                setAuthorsBooksAktual(id, 0);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * vrátí autora podle id, i smazaneho.
     *
     * @param idAutora the id autora
     * @return seznam poli [jmeno, prijmeni, id, aktual]
     */
    public LinkedList getFullAutorById(String idAutora) {
        LinkedList list = new LinkedList();
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM autor WHERE id=? ");
                ps.setInt(1, Integer.valueOf(idAutora));

                rs = ps.executeQuery();
                String temp[] = new String[4];
                while (rs.next()) {
                    
                    temp[0] = rs.getString("jmeno");
                    temp[1] = "" + rs.getString("prijmeni");
                    temp[2] = "" + rs.getInt("id");
                    temp[3] = "" + rs.getInt("aktual");
                    list.add(temp);

                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return list;
        }
    }

    /**
     * metoda slouzi k prepsani dat autora.
     *
     * @param autor the autor
     */
    public void updateAutor(Autor autor) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE autor SET jmeno=?, prijmeni=?, aktual=? WHERE id=?");
                ps.setString(1, makeCzech(autor.getJmeno()));
                ps.setString(2, makeCzech(autor.getPrijmeni()));
                ps.setInt(3, autor.getAktual());
                ps.setInt(4, autor.getId());
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Metoda slouzici k zapsani noveho komentare do DB.
     *
     * @param komentar the komentar
     */
    public void addNewKomentar(Komentar komentar) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("INSERT INTO komentare (id_knihy, id_user, text, datum) VALUES (?, ?, ?, CURDATE())");
                ps.setInt(1, komentar.getIdKnihy());
                ps.setInt(2, komentar.getIdUser());
                ps.setString(3, makeCzech(komentar.getText()));
                ps.execute();
                System.out.println("(((((((((((((((((((( " + komentar.getIdUser());
                updateUserLastKoment(komentar.getIdUser());
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }
    /**
     * pri zapisu komentare nastavi danemu uzivateli datum posledniho komentare.
     * 
     * @param userId the user id
     */
    private void updateUserLastKoment(int userId) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE user SET lastKoment=CURDATE() WHERE id=?");
                ps.setInt(1, userId);
                ps.execute();
            }
        }catch (SQLException ex) {
            // chyba se ignoruje
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            }catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Gets the rating.
     * Vrati prumerne hodnoceni dane knihy, 0 pokud ji nikdo nehodnotil.
     * @param idKnihy the id knihy
     * @return the rating
     */
    public double getHodnoceni(String idKnihy) {
        int pocetHodnoticich = getPocetHodnoticich(idKnihy);
        int sumaHodnoceni = getSumaHodnoceni(idKnihy);
        if (pocetHodnoticich!=0) {
            int h = sumaHodnoceni / pocetHodnoticich;
            System.out.println("SUMA HODNOCENI JE "+sumaHodnoceni);
            System.out.println("CELKEM HODNOTILO LIDI "+pocetHodnoticich);
            System.out.println("VRACIM HODNOCENI CELKEM   "+h);
            return (double)sumaHodnoceni / pocetHodnoticich;
        }
        else {
            return 0;
        }
    }

    /**
     * Gets the pocet hodnoticich.
     * zjistuje pocet hodnoceni dane knihy.
     * @param idKnihy the id knihy
     * @return the pocet hodnoticich
     */
    private int getPocetHodnoticich(String idKnihy) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int pocet = 0;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT DISTINCT COUNT( id_user ) AS pocet FROM hodnoceni WHERE id_knihy =? ");
                ps.setInt(1, Integer.valueOf(idKnihy));
                rs = ps.executeQuery();
                while (rs.next()) {             
                    pocet = rs.getInt("pocet");                    
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return pocet;
        }
    }

    /**
     * Gets the suma hodnoceni, soucet vsech hodnoceni dane knihy.
     *
     * @param idKnihy the id knihy
     * @return soucet hodnoceni
     */
    private int getSumaHodnoceni(String idKnihy) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        int pocet = 0;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT DISTINCT SUM( hodnota ) AS hodnota FROM hodnoceni WHERE id_knihy =? ");
                ps.setInt(1, Integer.valueOf(idKnihy));
                rs = ps.executeQuery();
                while (rs.next()) {             
                    pocet = rs.getInt("hodnota");                    
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return pocet;  
        }
    }
    /**
     * zjistuje, jestli ten user jeste nehlasoval.
     *
     * @param idUser the id user
     * @param idKnihy the id knihy
     * @return true, pokud uzivatel knihu jeste nehodnotil
     */
    public boolean getVoted(int idUser, int idKnihy) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        boolean volil = false;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT DISTINCT id_user FROM hodnoceni WHERE id_user =? AND id_knihy =?");
                ps.setInt(1, idUser);
                ps.setInt(2, idKnihy);
                rs = ps.executeQuery();
                volil = true;
                while (rs.next()) {
                     System.out.println("GET VOTED je "+rs.getInt("id_user"));
                     if (rs.getInt("id_user")!=0) {
                         volil = false; 
                     }
                    
                }
                
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return volil;
        }
    }

    /**
     * Metoda starajici se o pridani hodnoceni knihy.
     * @param hodnota the hodnota
     * @param idKnihy the id knihy
     * @param idUser the id user
     */
    public void addNewHodnoceni(int hodnota, int idKnihy, int idUser) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("INSERT INTO hodnoceni (id_knihy, id_user,hodnota) VALUES (?, ?, ?)");
                ps.setInt(1, idKnihy);
                ps.setInt(2, idUser);
                ps.setInt(3, hodnota);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }
    /**
     * Metoda pro smazani uzivatelu, jejichz posledni komentar je
     * o vice nez 2 roky starsi nez aktualni rok.
     */
    public void deleteBadUsers() {
        Calendar calendar = Calendar.getInstance();
        int rok = calendar.getTime().getYear()+1900;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT * FROM user WHERE role=\"user\"");
               
                rs = ps.executeQuery();
                while (rs.next()) {             
                    String date = rs.getDate("lastKoment")+"";
                    int rokDB = Integer.valueOf(date.substring(0, 4));
                    int idU = rs.getInt("id");
                    if (rok-rokDB>2) {
                        System.out.println("ROK DB"+rokDB);
                        System.out.println("ROK aktual je "+rok);
                        System.out.println("MAZU "+idU);
                        deleteUser(idU);
                    }
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }
    /**
     * Delete user.
     * Oznaci uzivatele jako smazaneho (aktual=0).
     * @param idU the id user
     */
    private void deleteUser(int idU) {
        PreparedStatement dotaz = null; //klasicka propojka
        ResultSet rs = null; //a jeste vysledek k dotazu
        try {
            //----------------------<ZALOZENI DOTAZU> --------------------------------  
            if (spojeni != null && spojeni.isValid(5)) {
                dotaz = spojeni.prepareStatement("UPDATE user SET aktual=0 WHERE id=?"); 
                dotaz.setInt(1, idU);
                dotaz.execute();
            } else {
                System.err.println("Nepodarilo se vykonat dotaz, neni spojeni.");
            }
        } catch (SQLException ex) {
            System.err.println("Nepodarilo se uvolnit dotaz.");
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close(); //vysledek zavru..
                }
                if (dotaz != null) {
                    dotaz.close(); //dotaz zavru..
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Gets the top id.
     * Vrati id posledniho radku s username uzivatele, -2 pokud takovy neni,
     * -1 pri chybe uvolneni dotazu.
     * @param user the user
     * @return the top id
     */
    public int getTopId(User user) {
        int topId = -2;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT id FROM user WHERE username=?");
                ps.setString(1, makeCzech(user.getUsername()));
                rs = ps.executeQuery();  
                while (rs.next()) {
                   topId = rs.getInt("id");
                   System.out.println("AAAAAAAAAAAAAA je "+topId);
                }
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
                return -1;
            }
            return topId;
        }
    }
    /**
     * vraci "ne", pokud uzivatel knihu jeste nehodnotil, jinak "ano".
     *
     * @param idU the id user
     * @param idK the id knihy
     * @return the voted string
     */
    public String getVotedString(int idU, int idK) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        String returna = "ano";
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("SELECT DISTINCT id_user FROM hodnoceni WHERE id_user =? AND id_knihy =?");
                ps.setInt(1, idU);
                ps.setInt(2, idK);
                rs = ps.executeQuery();
                boolean hlasoval = false;
                while (!hlasoval && rs.next()) {
                    System.out.println("GET VOTED je "+rs.getInt("id_user"));
                    hlasoval = rs.getInt("id_user") > 0;
                }
                if (!hlasoval) {
                    returna = "ne";
                    System.out.println("RETIRNE JE "+returna);
                }
                 
            } 
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
            return returna;
        }
    }

    /**
     * Set authors books aktual.
     * Nastavi priznak aktual vsem kniham daneho autora.
     * @param id the id
     * @param aktualValue the aktual value
     */
    private void setAuthorsBooksAktual(int id, int aktualValue) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE knihy SET aktual=? WHERE id_autor=?");
                ps.setInt(1, aktualValue);
                ps.setInt(2, id);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }

    /**
     * Renew autor.
     * Vrati autora i jeho knihy ze smazanych.
     * @param id the id
     */
    public void renewAutor(int id) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE autor SET aktual=1 WHERE id=?");
                ps.setInt(1, id);
                setAuthorsBooksAktual(id, 1);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }
    /**
     * Metoda, ktera obnovi smazanou knihu.
     * @param idKnihy the id knihy
     */
    public void renewBook(int idKnihy) {
        PreparedStatement ps = null;
        try {
            if (spojeni != null && spojeni.isValid(5)) {
                ps = spojeni.prepareStatement("UPDATE knihy SET aktual=1 WHERE id=?");
                ps.setInt(1, idKnihy);
                ps.execute();
            }
        } catch (SQLException ex) {
            sqlException(ex);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException ex) {
                System.err.println("Nepodarilo se uvolnit dotaz.");
                sqlException(ex);
            }
        }
    }


/**
     * Nahradi ceska pismena s hackem a krouzkem HTML entitami.
     * @param text the text
     * @return the string
     */
    public String makeCzech(String text){
        text = text.replace("ě", "&#283;");
        text = text.replace("č", "&#269;");
        text = text.replace("ř", "&#345;");
        text = text.replace("ň", "&#328;");
        text = text.replace("ů", "&#367;");
        text = text.replace("Ě", "&#282;");
        text = text.replace("Č", "&#268;");
        text = text.replace("Ř", "&#344;");
        text = text.replace("Ň", "&#327;");
        text = text.replace("Ů", "&#366;");
        return text;
    }
    /**
     * Nahradi znaky &lt; a &gt; HTML entitami.
     */
    public String htmlspecialchars(String text) {
        text = text.replace("<", "&lt;");
        text = text.replace(">", "&gt;");
        return text;
    }
}
