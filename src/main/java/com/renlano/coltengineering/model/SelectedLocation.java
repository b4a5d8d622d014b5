/*
 * Serializable holder of three public text fields: address, city and country.
 */
package com.renlano.coltengineering.model;

import java.io.Serializable;

public class SelectedLocation implements Serializable {
    public String address;
    public String city;
    public String country;
}
