/*
 * Runs the analysis stages in a fixed order. Each constructor does its work at once, and each
 * later stage reads file paths or the attribute table exposed by an earlier one. The final Parser
 * reads the second preprocessed file.
 */
package javaapplication1;

class ParserCaller{
    String repFilePath; 
    Parser p=null;   
    PreProcessor1 pp1=null;
    PreProcessor2 pp2=null;
    AttributeGenerator1 attGen1=null;
    AttributeGenerator2 attGen2=null;
    AttrDependencyDetector attDep=null;    
    
    public ParserCaller(String path,String attrExtractionMethod)  {        
        pp1=new PreProcessor1(path);
        repFilePath=pp1.repFilePath;        
		pp2=new PreProcessor2(pp1.pp1FilePath);
		attGen1=new AttributeGenerator1(pp2.pp2FilePath);        
        String jKeywordsPath="JAVA_KEYWORDS.txt";        
		attGen2=new AttributeGenerator2(attGen1.attrfilePath,jKeywordsPath,pp2.pp2FilePath);
		attDep=new AttrDependencyDetector(attGen2.attrfilePath2,pp2.pp2FilePath,attGen2.attributes,attGen2.total_attr_count);
		p=new Parser(pp2.pp2FilePath,attGen2.attributes,attGen2.total_attr_count,attrExtractionMethod);
    }    
}
