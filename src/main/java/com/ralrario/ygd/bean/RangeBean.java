/*
 * Has no fields, so any response content mapped into it by a Gson-style converter is dropped.
 */
package com.ralrario.ygd.bean;

public class RangeBean {
}
