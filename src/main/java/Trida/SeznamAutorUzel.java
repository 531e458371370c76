package Trida;

/**
 * Jeden autor v jednosmerne spojovem seznamu; null v dalsi seznam ukoncuje.
 */
public class SeznamAutorUzel {
    private String jmeno;
    private String prijmeni;
    private int id;
    public SeznamAutorUzel dalsi;

    public SeznamAutorUzel(String jmeno, String prijmeni, int id) {
        this.jmeno = jmeno;
        this.prijmeni = prijmeni;
        this.id = id;
    }

    public String getJmeno() {
        return jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public int getId() {
        return id;
    }
}
