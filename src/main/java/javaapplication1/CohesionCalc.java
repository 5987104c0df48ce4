package javaapplication1;

import java.text.DecimalFormat;

/**
 * Cohesion of the analysed function: the mean similarity over all pairs of distinct lines. prox
 * has line numbers in row 0 and column 0, and the similarities of the n lines in rows and columns
 * 1 to n.
 */
class CohesionCalc {

    public CohesionCalc(double[][] prox,int n)
    {
        double sum=0;
        int pairs=0;
        for(int i=1;i<n+1;i++)
        {
            for(int j=i+1;j<n+1;j++)
            {
                sum=sum+prox[i][j];
                pairs++;
            }
        }
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        System.out.println();
        System.out.println("COHESION = "+twoDForm.format(sum/pairs));
    }
}
