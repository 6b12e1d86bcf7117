CREATE TABLE categorias (_id INTEGER PRIMARY KEY, categoria TEXT);
CREATE TABLE mensajes (mensaje TEXT, categoria INTEGER, idioma TEXT);

INSERT INTO categorias (_id, categoria) VALUES (1, 'Love');
INSERT INTO categorias (_id, categoria) VALUES (2, 'Friendship');
INSERT INTO categorias (_id, categoria) VALUES (3, 'Good night');

INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('You are the best thing that ever happened to me.', 1, 'en');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Every day with you is a gift.', 1, 'en');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('A true friend is a treasure, and you are mine.', 2, 'en');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Sweet dreams, my love. See you in the morning.', 3, 'en');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Eres lo mejor que me ha pasado en la vida.', 1, 'es');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Cada día a tu lado es un regalo.', 1, 'es');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Un amigo de verdad es un tesoro, y tú eres el mío.', 2, 'es');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Dulces sueños, mi amor. Nos vemos mañana.', 3, 'es');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Sei la cosa più bella della mia vita.', 1, 'it');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Un vero amico è un tesoro.', 2, 'it');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Chaque jour avec toi est un cadeau.', 1, 'fr');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Un vrai ami est un trésor.', 2, 'fr');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Jeder Tag mit dir ist ein Geschenk.', 1, 'de');
INSERT INTO mensajes (mensaje, categoria, idioma) VALUES ('Ein wahrer Freund ist ein Schatz.', 2, 'de');
