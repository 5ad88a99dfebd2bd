/*
 * Declares an empty request model with no fields or methods.
 */
package com.fenrivan.finance.main.model.request;

public class CwNcAdvanceRequestModel {

}
