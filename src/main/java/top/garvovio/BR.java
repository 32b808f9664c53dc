/*
 * Integer ids for binding variable names, numbered from zero.
 */
package top.garvovio;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int isCreateOrderVisible = 2;

  public static final int item = 3;
}
