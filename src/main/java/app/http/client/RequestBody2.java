/*
 * Carries one payload whose type string, fixed at construction, selects what HttpClient.writeBody
 * sends. "map" sends getHeaders, "file" the file, "String" the text and "byte" the bytes.
 */
package app.http.client;

import java.io.File;
import java.util.Map;

public class RequestBody2 {
  private File file;
  private byte [] bytes;
  private String text;
  private String type;
  private Map<String, String>headers;

  public RequestBody2(String type){
    this.type = type;
  }
  public void setFile(File file){
    this.file = file;
  }

  public void setText(String text) {
    this.text= text;
  }
  public void setBytes(byte[] bytes) {
    this.bytes= bytes;
  }

  public byte[] getBytes() {
    return this.bytes;
  }

  public String getType() {
    return type;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }
  public String getText() {
    return this.text;
  }

  public File getFile() {
    return this.file;
  }
}
