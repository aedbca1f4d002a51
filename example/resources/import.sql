insert into provincia (id, nombre) values (1, 'Pichincha');
insert into provincia (id, nombre) values (2, 'Guayas');
insert into provincia (id, nombre) values (3, 'Azuay');
