/*
 * Checks WorkDatabase against a warehouse holding contracts 1 to 5. A plain query gives its rows,
 * or null when the SQL fails. The report procedure binds the elements in order, filters by the
 * key=value pairs in the last element, and names the output file from the leading elements.
 */
package DBUtility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class WorkDatabaseTest {
	WorkDatabase db = new WorkDatabase();

	@Test
	void QueryGivesRowsOrNullOnError() throws SQLException {
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), Ids(db.ReturnResultSet("select contract_id from contracts order by contract_id")));
		assertNull(db.ReturnResultSet("select * from no_such_table"));
	}

	@Test
	void ProcedureBindsElementsAndGivesFilteredCursor() throws SQLException {
		// Month 1 is February in GregorianCalendar, hence 01.02.2018 in the expected name, and the
		// empty product_id= adds no filter.
		Object[] elements = {7, new GregorianCalendar(2018, 1, 1).getTime(), "filial_code=2/product_id="};
		ResultSet rs = db.callOracleStoredProcCURSORParameter(elements, "create_dwh_reports.start_process");
		assertEquals("report_7_01.02.2018.xlsx", db.StringExcelFileName());
		assertEquals(Arrays.asList(3, 4), Ids(rs));
		assertNull(db.callOracleStoredProcCURSORParameter(new Object[] {null, "contract_id="}, "create_dwh_reports.start_process"));
	}

	private static List<Integer> Ids(ResultSet rs) throws SQLException {
		List<Integer> ids = new ArrayList<>();
		while (rs.next()) {
			ids.add(rs.getInt(1));
		}
		return ids;
	}
}
