<%@ include file="/WEB-INF/hlavicka.jspf" %>
<% if (prihlaseny == null) { %>
<h2>Registrace</h2>
<div class="error">${registerError}</div>
<form name="registerForm" action="personal.do" method="post">
    <input type="hidden" name="action" value="new"/>
    Uzivatel: <input type="text" name="username"/>
    Heslo: <input type="password" name="password"/>
    Email: <input type="text" name="email"/>
    <input type="submit" value="Registrovat"/>
</form>
<% } else { %>
<h2>Profil</h2>
<form name="editForm" action="personal.do" method="post">
    <input type="hidden" name="action" value="edit"/>
    Uzivatel: <input type="text" name="username" value="${user.username}"/>
    Heslo: <input type="password" name="password" value="${user.password}"/>
    Email: <input type="text" name="email" value="${user.email}"/>
    <input type="submit" value="Ulozit"/>
</form>
<% } %>
</body>
</html>
