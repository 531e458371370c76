package Beans;

import Databaze.UserDB;

import java.util.LinkedList;

/**
 * Trida Kniha
 */
public class Kniha {

	private String titul;
	private int idAutora;
	private int idKnihy;
	private int pocetStran;
	private int rokVydani;
	private int aktual;
	private String recenze;

        //GETRY A SETTERY
	public String getTitul() {
		return titul;
	}

	public void setTitul(String titul) {
		this.titul = titul;
	}

	public int getIdAutora() {
		return idAutora;
	}

	public void setIdAutora(int autor) {
		this.idAutora = autor;
	}

	public int getIdKnihy() {
		return idKnihy;
	}

	public void setIdKnihy(int idk) {
		this.idKnihy = idk;
	}

	public int getPocetStran() {
		return pocetStran;
	}

	public void setPocetStran(int pocetStran) {
		this.pocetStran = pocetStran;
	}

	public int getRokVydani() {
		return rokVydani;
	}

	public void setRokVydani(int rokVydani) {
		this.rokVydani = rokVydani;
	}

	public int getAktual() {
		return aktual;
	}

	public void setAktual(int aktual) {
		this.aktual = aktual;
	}

	public String getRecenze() {
		return recenze;
	}

	public void setRecenze(String text) {
		this.recenze = text;
	}

        //PRIDANI DO DB NEPLATNY
	public void pridatDoDB() {
	}

        /**
         * metoda editace udaju v DB
         */
  public void editDB() {
    UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
    db.updateKniha(this);
  }

        /**
         * metoda ziskani udaju o knize z DB podle ID
         */
    public void setDataZDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        System.out.println("ID knihy je "+idKnihy);
        // The third argument is true here and false in setDeletedDataZDB, and setData receives the
        // same flag.
        LinkedList data = db.getKnihaById(idKnihy+"",false,true);
        setData(data,true);
    }

    /**
     * metoda ziskani udaju o knize z DB podle ID (i smazane)
     */
    public void setDeletedDataZDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        System.out.println("ID knihy je "+idKnihy);
        LinkedList data = db.getKnihaById(idKnihy+"",false,false);
        setData(data,false);
    }

    /**
     * metoda nastaveni dat z listu
     * @param data list dat
     * @param aktual jestli aktualni
     */
    private void setData(LinkedList data, boolean aktual) {
        // Only the first row is used, and an empty list makes getFirst throw. The row layout is 0
        // title, 1 page count, 2 year, 3 review and 4 author id.
        String[] udaje = (String[])data.getFirst();
        setTitul(udaje[0]);
        // Aktual is set to 1 or 0 from the flag passed in, not from any column of the row.
        if(aktual)setAktual(1);
        else setAktual(0);
        // Indexes 1, 2 and 4 must hold integer strings, otherwise Integer.valueOf throws
        // NumberFormatException.
        setPocetStran(Integer.valueOf(udaje[1]));
        setRokVydani(Integer.valueOf(udaje[2]));
        setRecenze(udaje[3]);
        System.out.println("ID AUTORA je " + udaje[4]);
        setIdAutora(Integer.valueOf(udaje[4]));
    }

        /**
         * metoda pridani nove knihy do DB
         */
    public void addDoDB() {
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.addNewBook(this);
    }

    /**
     * metoda smazani knihy z DB
     */
    public void deleteBook(){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        db.deleteBook(idKnihy);
    }

    /**
     * metoda ziskani pocatecniho pismene autora knihy
     * @return pismeno autora
     */
    public String getAutorLetter(){
        UserDB db = new UserDB();
        db.loadDriver();
        db.getSpojeni();
        return db.getAutorLetter(idKnihy);
    }

           /**
         * metoda nastaveni knihy na aktualni v DB
         */
    public void renewBook(){
      UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
    db.renewBook(this.getIdKnihy());
    }

    /**
     * The ampersand must be replaced first. Otherwise the entities added later would be escaped
     * again, so "<" would end up as "&amp;lt;". A null input throws NullPointerException.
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
}
