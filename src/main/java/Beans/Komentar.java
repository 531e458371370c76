/*
 * Bean for one user's comment on a book, with the book id, the user id and the text. addKomentar
 * passes the bean itself to UserDB.addNewKomentar after loadDriver and getSpojeni on a new UserDB,
 * so the fields should be set before it is called.
 */
package Beans;

import Databaze.UserDB;

/**
 * Trida Komentar, komentar uzivatele ke knize
 */
public class Komentar {

    private int idKnihy;
    private int idUser;
    private String text;

    //GETRY A SETTERY
    public int getIdKnihy() {
        return idKnihy;
    }

    public void setIdKnihy(int idKnihy) {
        this.idKnihy = idKnihy;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * metoda pridani komentare do DB
     */
    public void addKomentar() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.addNewKomentar(this);
    }
}
