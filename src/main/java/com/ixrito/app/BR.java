/*
 * Integer ids for data-binding variables, one per name, numbered from 0 in alphabetical order;
 * layouts and binding classes use these ids to set variables.
 */
package com.ixrito.app;

public class BR {
  /**
   * Id 0 stands for every variable at once, used to refresh all bindings.
   */
  public static final int _all = 0;

  public static final int activityViewModel = 1;

  public static final int callback = 2;

  public static final int cardItem = 3;

  public static final int cardModel = 4;

  public static final int cardViewModel = 5;

  public static final int clickHandler = 6;

  public static final int content = 7;

  public static final int discoverViewModel = 8;

  public static final int homeViewModel = 9;

  public static final int item = 10;

  public static final int model = 11;

  public static final int navController = 12;

  public static final int rowCallbacks = 13;

  public static final int rowModel = 14;

  public static final int text = 15;

  public static final int viewModel = 16;
}
