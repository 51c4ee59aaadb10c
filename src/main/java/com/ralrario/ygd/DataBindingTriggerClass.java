/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package com.ralrario.ygd;

public class DataBindingTriggerClass {
}
