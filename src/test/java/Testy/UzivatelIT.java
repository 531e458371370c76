/*
 * Tests registration, duplicate and overlong names, login, logout and profile editing against the
 * running application, using separate Klient sessions. Names containing ř are looked up in the
 * database with ř written as the entity &#345;, which is how the tests expect such text to be
 * stored.
 */
package Testy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Registrace, prihlaseni, odhlaseni a uprava profilu pres bezici aplikaci.
 */
public class UzivatelIT {

    @Test
    public void registraceVytvoriPrihlasenehoUzivatele() throws Exception {
        String jmeno = Klient.unikat("reg");
        String stranka = new Klient().registrovat(jmeno);
        assertTrue(stranka.contains("Prihlasen: " + jmeno));
        assertEquals("user", Klient.hodnota("SELECT role FROM user WHERE username=?", jmeno));
    }

    @Test
    public void obsazeneJmenoHlasiRegisterError() throws Exception {
        // The second registration, from a new session with another password, must be refused.
        String jmeno = Klient.unikat("dvakrat-ř");
        new Klient().registrovat(jmeno);
        String stranka = new Klient().post("personal.do", "action", "new", "username", jmeno, "password", "jine-" + jmeno, "email", "x@example.com");
        assertTrue(stranka.contains("Uzivatel je jiz registrovan"));
        // Exactly one row must exist, found under the entity form of the name.
        assertEquals("1", Klient.hodnota("SELECT COUNT(*) FROM user WHERE username=?", jmeno.replace("ř", "&#345;")));
        // jmeno delsi nez sloupec: INSERT selze, nikdo neni prihlasen
        String dlouhe = new Klient().registrovat(jmeno + "x".repeat(300));
        // The failed insert is expected to report the same message as a taken name.
        assertTrue(dlouhe.contains("Uzivatel je jiz registrovan"));
        assertFalse(dlouhe.contains("Prihlasen:"));
    }

    @Test
    public void prihlaseniDvouUzivateluSeStejnymCeskymHeslem() throws Exception {
        // Both users share one password containing ř, and each must be able to log in from a fresh
        // session.
        String heslo = Klient.unikat("heslo-ř"), prvni = Klient.unikat("Řehoř"), druhy = Klient.unikat("druhy");
        for (String jmeno : new String[] {prvni, druhy}) {
            new Klient().post("personal.do", "action", "new", "username", jmeno, "password", heslo, "email", "x@example.com");
        }
        assertTrue(new Klient().post("login.do", "username", prvni, "password", heslo).contains("Prihlasen:"));
        assertTrue(new Klient().post("login.do", "username", druhy, "password", heslo).contains("Prihlasen:"));
    }

    @Test
    public void prihlaseniSpravnymASpatnymHeslem() throws Exception {
        String jmeno = Klient.unikat("login");
        new Klient().registrovat(jmeno);
        Klient klient = new Klient();
        // All three attempts share one session, so the final success shows the earlier failures do
        // not block a later login.
        String spatne = klient.post("login.do", "username", jmeno, "password", "spatne-" + jmeno);
        assertTrue(spatne.contains("Spatne zadane uzivatelske jmeno nebo heslo"));
        assertFalse(spatne.contains("Prihlasen:"));
        String neznamy = klient.post("login.do", "username", "nikdo-" + jmeno, "password", "heslo-" + jmeno);
        assertTrue(neznamy.contains("Spatne zadane uzivatelske jmeno nebo heslo"));
        assertTrue(klient.post("login.do", "username", jmeno, "password", "heslo-" + jmeno).contains("Prihlasen: " + jmeno));
    }

    @Test
    public void odhlaseniUkonciSession() throws Exception {
        Klient klient = new Klient();
        klient.registrovat(Klient.unikat("logout"));
        String stranka = klient.get("logout.do");
        assertTrue(stranka.contains("name=\"loginForm\""));
        // The next request in the same session must no longer show a logged-in user.
        assertFalse(klient.get("index.jsp").contains("Prihlasen:"));
    }

    @Test
    public void upravaProfiluHnedPoRegistraciAPrihlaseniNovymHeslem() throws Exception {
        String jmeno = Klient.unikat("profil-ř"), ulozene = (jmeno + "x").replace("ř", "&#345;");
        Klient klient = new Klient();
        klient.registrovat(jmeno);
        // The edit is sent right after registration, with no separate login, and renames the user
        // to name + x.
        String stranka = klient.post("personal.do", "action", "edit", "username", jmeno + "x", "password", "nove-" + jmeno, "email", "nove@example.com");
        assertTrue(stranka.contains("value=\"" + ulozene + "\""));
        assertEquals("nove@example.com", Klient.hodnota("SELECT email FROM user WHERE username=?", ulozene));
        klient.get("logout.do");
        // Once logged out, an edit request gets the registration form instead of changing data.
        assertTrue(klient.post("personal.do", "action", "edit", "username", jmeno + "y", "password", "jine", "email", "y@example.com")
            .contains("name=\"registerForm\""));
        // Logging in with the new name and password confirms both were stored.
        assertTrue(klient.post("login.do", "username", jmeno + "x", "password", "nove-" + jmeno).contains("Prihlasen: " + ulozene));
    }
}
