package Beans;

import Databaze.UserDB;

import java.util.LinkedList;

/**
 * trida ze seznamu autoru
 */
public class Autor {

    private String jmeno;
    private String prijmeni;
    private int id;
    private int aktual;

    //GETRY A SETTERY
    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * metoda pridani noveho autora
     */
    public void addAutor() {
        // Each DB method builds its own UserDB and calls loadDriver, then getSpojeni, before the
        // actual operation; the same three steps repeat in every method here.
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.addNewAutor(this);
    }

    public int getAktual() {
        return aktual;
    }

    public void setAktual(int aktual) {
        this.aktual = aktual;
    }

    /**
     * metoda smazani autora z DB
     */
    public void deleteZDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.deleteAutor(id);
    }

    /**
     * metoda ziskani udaju o autorovi z DB podle ID
     */
    public void getDataDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        // The id is passed as its decimal text, so 42 is sent as "42".
        LinkedList data = db.getFullAutorById(id + "");
        // Only the first row is read, and an empty list makes getFirst throw. Index 0 holds the
        // first name, 1 the surname and 3 the aktual flag; index 2 is not read here.
        String[] udaje = (String[]) data.getFirst();
        // This throws NumberFormatException if index 3 is not an integer string.
        setAktual(Integer.valueOf(udaje[3]));
        setJmeno(udaje[0]);
        setPrijmeni(udaje[1]);
    }

    /**
     * metoda uprvavy info o autorovi v DB
     */
    public void updateAutor() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.updateAutor(this);
    }

    /**
     * metoda nastaveni autora na aktualni
     */
    public void renewDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.renewAutor(id);
    }
}
