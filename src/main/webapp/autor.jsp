<%@ include file="/WEB-INF/hlavicka.jspf" %>
<%
    UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
    String idAutora = "" + ((Parametry) session.getAttribute("parametry")).getIdAutora();
%>
<h2><t:Autor idAutora="<%= idAutora %>"/></h2>
<ul class="knihy">
<% for (SeznamKnihaUzel k = db.getKnihaByAutor(idAutora).vratPrvni(); k != null; k = k.dalsi) { %>
    <li><a href="kniha.do?id=<%= k.getIdKnihy() %>"><%= db.htmlspecialchars(k.getTitul()) %></a></li>
<% } %>
</ul>
<% if (role.equals("admin")) { %>
<h3>Nova kniha</h3>
<form name="novaKnihaForm" action="knihaForm.do" method="post">
    <input type="hidden" name="akce" value="add"/>
    <input type="hidden" name="idAutor" value="<%= idAutora %>"/>
    Titul: <input type="text" name="titul"/>
    Pocet stran: <input type="text" name="pocetStran"/>
    Rok vydani: <input type="text" name="rokVydani"/>
    Recenze: <textarea name="recenze"></textarea>
    Aktualni: <select name="aktual"><option value="1">ano</option><option value="0">ne</option></select>
    <input type="submit" value="Pridat"/>
</form>
<h3>Smazane knihy</h3>
<ul class="smazaneKnihy">
<% for (SeznamKnihaUzel k = db.getDeletedKnihaByAutor(idAutora).vratPrvni(); k != null; k = k.dalsi) { %>
    <li><form name="smazanaKnihaForm" action="knihaActionForm.do" method="post">
        <%= db.htmlspecialchars(k.getTitul()) %>
        <input type="hidden" name="idKnih" value="<%= k.getIdKnihy() %>"/>
        <input type="hidden" name="idAutora" value="<%= idAutora %>"/>
        <input type="submit" name="editDeleted" value="Upravit"/>
        <input type="submit" name="renew" value="Obnovit"/>
    </form></li>
<% } %>
</ul>
<% } %>
</body>
</html>
