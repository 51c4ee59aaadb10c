/*
 * Holds the app's custom permission names as string constants, so code can refer to them by field
 * instead of retyping them.
 */
package com.ralrario.ygd;

public final class Manifest {
  /**
   * Each value is the package name, then ".permission.", then a suffix.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ralrario.ygd.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ralrario.ygd.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.ralrario.ygd.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.ralrario.ygd.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.ralrario.ygd.permission.PUSH_WRITE_PROVIDER";
  }
}
