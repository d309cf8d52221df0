/*
 * Holds one permission-name string, exposed under the nested permission class.
 */
package com.zallavel.shenzhen.jrqcysj2d.nb.yyds;

public final class Manifest {
   public static final class permission {
      public static final String TT_PANGOLIN = "com.zallavel.shenzhen.jrqcysj2d.nb.yyds.openadsdk.permission.TT_PANGOLIN";
   }
}
