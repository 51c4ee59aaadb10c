/*
 * Binding-resource ids: only _all exists, with value 0, which
 * DataBinderMapperImpl.convertBrIdToString maps back to the name "_all".
 */
package com.ralrario.ygd;

public class BR {
  public static final int _all = 0;
}
