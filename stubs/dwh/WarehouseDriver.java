package dwh;

// Stand-in for the Oracle data warehouse: a JDBC driver for "jdbc:dwh:" URLs that hands the SQL on to
// an in-memory H2 database (Oracle mode, loaded from dwh.sql) and answers its report procedure.
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.TreeMap;

public class WarehouseDriver extends org.h2.Driver {
	// DriverManager creates it through META-INF/services.
	public WarehouseDriver() throws SQLException {
		DriverManager.registerDriver(this);
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:dwh:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection h2 = super.connect("jdbc:h2:mem:dwh;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:dwh.sql'", new Properties());
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
				(proxy, m, a) -> m.getName().equals("prepareCall") ? Call(h2, (String) a[0]) : m.invoke(h2, a));
	}

	// Keeps the values by slot; executeUpdate filters the sample table by the last one and fills the out slots.
	private CallableStatement Call(Connection h2, String sql) {
		TreeMap<Integer, Object> bound = new TreeMap<>();
		return (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CallableStatement.class}, (proxy, m, a) -> {
			switch (m.getName()) {
			case "registerOutParameter": return null;
			case "setInt":
			case "setString": return bound.put((Integer) a[0], a[1]);
			case "getString":
			case "getObject": return bound.get(a[0]);
			case "executeUpdate": break;
			default: throw new SQLException(m.getName() + " is not in the stand-in");
			}
			if (!sql.startsWith("{ ? = call create_dwh_reports.start_process(")) {
				throw new SQLException("unknown procedure: " + sql);
			}
			String name = "report", where = " where 1=1";
			for (Object value : bound.headMap(bound.lastKey()).values()) {
				name += "_" + value;
			}
			for (String pair : ((String) bound.lastEntry().getValue()).split("/")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && !kv[1].isEmpty()) {
					String op = kv[0].endsWith("_from") ? " >= " : kv[0].endsWith("_to") ? " <= " : " = ";
					where += " and \"" + kv[0].replaceAll("_(from|to)$", "").toUpperCase() + "\"" + op + kv[1];
				}
			}
			bound.put(bound.lastKey() + 1, h2.createStatement().executeQuery("select * from contracts" + where + " order by contract_id"));
			bound.put(1, name + ".xlsx");
			return 0;
		});
	}
}
