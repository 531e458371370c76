/*
 * Plain holder for a book id, an author id, a letter and the volil string, filled and read through
 * its accessors; the ids start at 0 and letter at null.
 */
package Beans;

/**
 * Trida na nastavovani parametru z ruznych mist
 */
public class Parametry {

    private int idKnihy;
    private int idAutora;
    private String letter;
    private String volil;

    public Parametry(){
        // volil starts as "ne" instead of null, so reading it before any setter call gives "ne".
        setVolil("ne");
    }

        //GETRY A SETTERY
    public int getIdKnihy() {
        return idKnihy;
    }

    public void setIdKnihy(int idKnihy) {
        this.idKnihy = idKnihy;
    }

    public int getIdAutora() {
        return idAutora;
    }

    public void setIdAutora(int idAutora) {
        this.idAutora = idAutora;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getVolil() {
        return volil;
    }

    public void setVolil(String volil) {
        this.volil = volil;
    }
}
