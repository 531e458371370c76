/*
 * Browser and database helper for the IT classes. Each instance has its own HttpClient with a
 * CookieManager, so one Klient is one session: requests through the same object share login state,
 * and a new Klient starts anonymous. The static sql and hodnota methods open a new JDBC connection
 * on each call to set up or read rows directly.
 */
package Testy;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Prohlizec pro testy: posila pozadavky bezici aplikaci a drzi si session cookie;
 * k databazi se pripojuje jako ODBC.
 */
public class Klient {

    /**
     * Base address of the running application, overridable with -Dapp.url. Paths are appended as
     * they are, so it must end with a slash.
     */
    static final String URL = System.getProperty("app.url", "http://localhost:8080/");
    /**
     * Keeps names from unikat distinct when two are made in the same millisecond.
     */
    private static int pocitadlo;

    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    public String get(String cesta) throws Exception {
        return posli(HttpRequest.newBuilder(URI.create(URL + cesta)).GET());
    }

    /** odesle formular, parametry jsou dvojice jmeno, hodnota */
    public String post(String cesta, String... parametry) throws Exception {
        StringBuilder telo = new StringBuilder();
        // Parameters are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        // Only values are URL-encoded; names are appended raw.
        for (int i = 0; i < parametry.length; i += 2) {
            telo.append(i == 0 ? "" : "&").append(parametry[i]).append('=')
                .append(URLEncoder.encode(parametry[i + 1], StandardCharsets.UTF_8));
        }
        return posli(HttpRequest.newBuilder(URI.create(URL + cesta))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(telo.toString())));
    }

    private String posli(HttpRequest.Builder pozadavek) throws Exception {
        // Returns only the body text; tests judge outcomes by page content and by database rows.
        return http.send(pozadavek.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** zaregistruje (a tim prihlasi) noveho uzivatele s heslem "heslo-" + jmeno */
    public String registrovat(String jmeno) throws Exception {
        return post("personal.do", "action", "new", "username", jmeno, "password", "heslo-" + jmeno, "email", jmeno + "@example.com");
    }

    /** jmeno jedinecne pro kazdy beh testu */
    public static String unikat(String zacatek) {
        // Example: prefix reg, a time of 1295 ms (zz in base 36) and counter 0 give regzz0.
        return zacatek + Long.toString(System.currentTimeMillis(), 36) + (pocitadlo++);
    }

    private static Connection spojeni() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost/tw2_semetralka?user=ODBC&password=odbc");
    }

    /** provede prikaz a vrati id vlozeneho radku (0, kdyz zadne neni) */
    public static int sql(String prikaz, Object... parametry) throws SQLException {
        try (Connection c = spojeni(); PreparedStatement ps = c.prepareStatement(prikaz, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < parametry.length; i++) {
                ps.setObject(i + 1, parametry[i]);
            }
            ps.executeUpdate();
            ResultSet klice = ps.getGeneratedKeys();
            // Statements that generate no key, such as UPDATE, return 0.
            return klice.next() ? klice.getInt(1) : 0;
        }
    }

    /** prvni sloupec prvniho radku dotazu, null kdyz zadny radek neni */
    public static String hodnota(String dotaz, Object... parametry) throws SQLException {
        try (Connection c = spojeni(); PreparedStatement ps = c.prepareStatement(dotaz)) {
            for (int i = 0; i < parametry.length; i++) {
                ps.setObject(i + 1, parametry[i]);
            }
            ResultSet rs = ps.executeQuery();
            // Values come back as strings, so counts and flags are compared with "0" or "1".
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
