<%@ include file="/WEB-INF/hlavicka.jspf" %>
<p class="pismena">
<% for (char c = 'A'; c <= 'Z'; c++) { %><a href="autori.do?letter=<%= c %>"><%= c %></a> <% } %>
</p>
<% if (prihlaseny == null) { %>
<form name="loginForm" action="login.do" method="post">
    Uzivatel: <input type="text" name="username"/>
    Heslo: <input type="password" name="password"/>
    <input type="submit" value="Prihlasit"/>
</form>
<div class="error">${loginError}</div>
<p><a href="personal.jsp">Registrace</a></p>
<% } else { %>
<p>Prihlasen: ${user.username} | <a href="personal.jsp">Profil</a> | <a href="logout.do">Odhlasit</a></p>
<% } %>
</body>
</html>
