package javaapplication1;

// placeholder for the BATAGELJ clustering algorithm
public class CoreBataGelj {

}
