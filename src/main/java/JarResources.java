import java.io.DataInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads single entries out of a jar file, such as the icon that Help > About shows.
 */
class JarResources {

    public JarResources(String jarFileName){
	this.jarFileName = jarFileName;
    }

    /**
     * Returns the entry's bytes, or null when the jar or the entry can't be read.
     */
    public byte[] getResource(String name){
	try {
	    ZipFile zf = new ZipFile(jarFileName);
	    try {
		ZipEntry ze = zf.getEntry(name);
		if (ze == null){
		    return null;
		}
		byte[] data = new byte[(int) ze.getSize()];
		new DataInputStream(zf.getInputStream(ze)).readFully(data);
		return data;
	    }
	    finally {
		zf.close();
	    }
	}
	catch (Exception e){
	    System.out.println("ERROR: " + e);
	    return null;
	}
    }

    private String jarFileName;
}
