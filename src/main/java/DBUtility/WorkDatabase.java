/*
 * Opens Oracle connections through JDBC and runs either a plain SQL query or a stored function
 * call. A function call binds its first placeholder to a string result and its last to a cursor,
 * and returns the cursor as a live result set. The string result is kept in a field, so
 * StringExcelFileName must be called after callOracleStoredProcCURSORParameter on the same
 * instance.
 */
package DBUtility;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;

import oracle.jdbc.OracleTypes;

public class WorkDatabase {	 
	String FileName;
	
	/**
	 * Returns null when loading the driver or connecting fails, after printing the message; the
	 * db.url system property replaces the default URL.
	 */
	private Connection ConnectOracleDatabase()  {
		 Connection conn = null;
	      String driver = "oracle.jdbc.driver.OracleDriver";
	      String url = System.getProperty("db.url", "jdbc:oracle:thin:@172.17.90.10:1521:dwhx");
	      String username = "DB_USERNAME";
	      String password = "DB_PASSWORD";
	        	      try {
	    	      
			    	       Class.forName(driver);
			            // create the database connection
			           conn = DriverManager.getConnection(url, username, password);
			     	    } 
	                        catch (ClassNotFoundException | SQLException e) {
	                    	String message = e.getMessage();
	                    	System.out.println(message);
		       
	         }
	        	      
	  return conn;  
	 }
	
   public ResultSet ReturnResultSet(String aQuery) {
	    Connection conn = null; 
		Statement stmt=null;
		ResultSet rs=null;
		
		try {
		    	
			conn=ConnectOracleDatabase();
			System.out.println("conn="+conn);
			// A null connection makes this throw, which the catch below turns into a null return.
			stmt=conn.createStatement();
			rs=stmt.executeQuery(aQuery);
			        }
catch (Exception e) {
   String message = e.getMessage();
   System.out.println(message);
   try { if (conn!=null) conn.close(); } catch (SQLException c) { System.out.println(c.getMessage()); }
           }
   		
	   // Null if the query failed. Else the statement and connection stay open because the returned
	   // result set reads through them.
	   return rs;
   }	
	
	
 // builds a placeholder list such as "(?,?,?)"
 private  String CreateParameters(int count) {
		// For count 3 the loop builds "(?,?,?," and the last comma is cut off, giving "(?,?,?)".
		String symbol="\u0028";
		for(int b=0;b<count;b++) {
			symbol=symbol+'?'+",";
		}
		symbol=symbol.substring(0,symbol.length()-1)+ "\u0029";
		return  symbol;
    }
	
    public  ResultSet callOracleStoredProcCURSORParameter(Object[] elements, String ProcedName) throws SQLException {
		SimpleDateFormat dateFor = new SimpleDateFormat("dd.MM.yyyy");	
		Connection dbConnection = null;
	    CallableStatement callableStatement = null;
	    ResultSet rs=null;
	    int cnt=1;
	    FileName=null;
	    
	    try {
	    	
	      dbConnection = ConnectOracleDatabase();
          // One placeholder per element plus one for the cursor; the leading "? =" is the function
          // result, so four elements give six indices.
          String StoredProcedure="{ ? = call " +ProcedName+CreateParameters(elements.length+1)+"}";  	
         
	      callableStatement = dbConnection.prepareCall(StoredProcedure);
	      callableStatement.registerOutParameter(cnt, Types.VARCHAR);
						
		  // Index 1 holds the return value, so inputs start at 2; a null element throws at
		  // getClass and lands in the catch.
		  for(Object e: elements) {			
				cnt++;
				Class<? extends Object> t=e.getClass();
				if  (t==Integer.class) {
				 callableStatement.setInt(cnt, (int) e);
				 continue;
				}
				
				if  (t==String.class) {
				 callableStatement.setString(cnt, (String) e);
				 continue;
				}
				
				// SimpleDateFormat.format accepts a Date or Number here and throws
				// IllegalArgumentException for other types.
				callableStatement.setString(cnt, dateFor.format(e));
		   }
			
			// cursor out parameter after the input arguments
			cnt++;
			callableStatement.registerOutParameter(cnt, OracleTypes.CURSOR);

	      callableStatement.executeUpdate();
	      // StringExcelFileName returns this value; a failed call leaves it null.
	      FileName=callableStatement.getString(1);
	      // cnt now equals elements.length + 2, the cursor's index.
	      rs=(ResultSet)callableStatement.getObject(cnt);

	      
	      }
	      catch (Exception e) {
				   e.printStackTrace();
				   String message = e.getMessage();
				   System.out.println(message);
				   // A failure while closing propagates as SQLException instead of returning null.
				   if (dbConnection!=null) dbConnection.close();
			    	}
	  return rs;
	}
	
	public String StringExcelFileName() {
		return  FileName;
	}
}
