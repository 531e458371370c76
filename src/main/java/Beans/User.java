package Beans;

import Databaze.UserDB;

/**
 * Havna trida uzivatele
 * obsahuje infa o uzivateli
 */
public class User{

    private String username,role,password,lastKoment,email;
    private int id;

    //GETRY A SETTERY
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLastKoment() {
        return lastKoment;
    }

    public void setLastKoment(String lastKoment) {
        this.lastKoment = lastKoment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * metoda editace udaju v DB
     * @param username jmeno uzivatele
     * @param password heslo uzivatele
     * @param email email uzivatele
     * @param idD id uzivatele
     */
    public void editUser(String username, String password, String email,int idD){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        // The row is chosen by idD, not by the id field. The bean fields change only after
        // fullChangeEdit returns, so if that call throws, the bean keeps its old values.
        db.fullChangeEdit(username , password , email ,idD );
        setUsername(username);
        setPassword(password);
        setEmail(email);
    }

    /**
     * metoda ziskani vsech dat
     * @param id id uzivatele
     * @return uzivatel
     */
    public User getAllInformation(int id){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        // The id argument selects the user, not the id field. The caller gets whatever getFullInfo
        // returns for this bean.
        User aktualni=db.getFullInfo(this,id);
        return aktualni;
    }

    /**
     * metoda pridani uzivatele
     * @return vysledek pridani z DB
     */
    public boolean addNewUser (){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        return db.addNewUser(this);

    }

    public void deleteBadUsers(){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.deleteBadUsers();
    }

    public void setIdDB(){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        // This overwrites id with the value getTopId returns for this bean.
        setId(db.getTopId(this));
    }

    public String getVoted(int idKnihy, int idUser){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        // This method takes the book first and the user second, but getVotedString gets them as
        // user then book. Keep that order when editing.
        return db.getVotedString(idUser,idKnihy);
    }

}
