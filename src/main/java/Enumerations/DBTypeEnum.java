/*
 * Numbered codes for database value kinds: integer, string and date inputs, cursor and string
 * returns.
 */
package Enumerations;

public enum DBTypeEnum {
  DBINTEGER(1),DBSTRING(2),DBDATE(3), DBRETURNCURSORTYPE(4),DBRETURNSTRINGTYPE(5);
  private int dbtype;
  
  private DBTypeEnum(int dbtype) {
	  this.dbtype = dbtype;
	}
  
  public  void setDbtype(int dbtype) {
	  this.dbtype = dbtype;
	}
 
  public int getDbtype() {
	  return dbtype;
	}
}
