/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.elravan.cleanmaster.entity.net;

public class ProductInfo {
}
