-- Databaze katalogu: tabulky se sloupci, ktere cte a zapisuje Databaze/UserDB.java.
-- Spusteni znovu nic nezmeni: mariadb -u root < src/main/sql/schema.sql
CREATE DATABASE IF NOT EXISTS tw2_semetralka CHARACTER SET utf8mb4;

-- UserDB se pripojuje na localhost; pres TCP prichazi z 127.0.0.1
-- (pri skip_name_resolve se localhost s 127.0.0.1 neshoduje).
CREATE USER IF NOT EXISTS 'ODBC'@'localhost' IDENTIFIED BY 'odbc';
CREATE USER IF NOT EXISTS 'ODBC'@'127.0.0.1' IDENTIFIED BY 'odbc';
GRANT ALL PRIVILEGES ON tw2_semetralka.* TO 'ODBC'@'localhost';
GRANT ALL PRIVILEGES ON tw2_semetralka.* TO 'ODBC'@'127.0.0.1';

USE tw2_semetralka;

CREATE TABLE IF NOT EXISTS user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(255) NOT NULL,
    password VARCHAR(255) NOT NULL,
    email VARCHAR(255),
    role VARCHAR(20) NOT NULL DEFAULT 'user',
    lastKoment DATE NOT NULL,
    aktual INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS autor (
    id INT AUTO_INCREMENT PRIMARY KEY,
    jmeno VARCHAR(255) NOT NULL,
    prijmeni VARCHAR(255) NOT NULL,
    aktual INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS knihy (
    id INT AUTO_INCREMENT PRIMARY KEY,
    titul VARCHAR(255) NOT NULL,
    id_autor INT NOT NULL,
    p_stran INT NOT NULL,
    rok_v INT NOT NULL,
    recenze TEXT,
    aktual INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS hodnoceni (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_knihy INT NOT NULL,
    id_user INT NOT NULL,
    hodnota INT NOT NULL
);

CREATE TABLE IF NOT EXISTS komentare (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_knihy INT NOT NULL,
    id_user INT NOT NULL,
    text TEXT NOT NULL,
    datum DATE NOT NULL
);
