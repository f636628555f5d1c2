-- Stand-in for the data warehouse: the sample table of its report.
create table if not exists contracts as select * from (values
	(1, 1, 1, date '2018-01-10', 1000.00),
	(2, 1, 2, date '2018-01-25', 2500.50),
	(3, 2, 1, date '2018-02-05', null),
	(4, 2, 2, date '2018-02-22', 4000.00),
	(5, 1, 1, date '2018-03-01', 1200.00)
) as t(contract_id, filial_code, product_id, date, amount);
