package models;

import com.google.common.collect.Lists;
import com.talnolio.ls.Global;
import com.talnolio.ls.license.ActivationData;
import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.license.ProductVersion;
import com.talnolio.ls.util.TempFiles;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.core.enhancers.PropertiesEnhancer;
import play.libs.ws.WS;
import play.libs.ws.WSResponse;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Ticket {

	/**
	 * Ticket constructor initializes fields
	 * 
	 */
	public Ticket() {
		setMessage("Is this reproducible? What are the steps to reproduce?"
				+ "\n\nWhat is the expected behavior?"
				+ "\n\nWhat is the actual behavior?"
				+ "\n\nAny additional information that you find relevant.");
		setFiles(Lists.<File>newArrayList());
	}

	static final Logger log = LoggerFactory.getLogger(Ticket.class);

	/**
	 * Resolved once when the class loads, so a change to the storage setting later has no effect.
	 */
	private static final String TICKETS_URL = ticketsUrl();

	private static String ticketsUrl() {
		if (Global.useTestMetricsStorage()) {
			return "http://update-staging.examplesoft.example/license-server/tickets/";
		} else {
			return "http://update.examplesoft.example/license-server/tickets/";
		}
	}

	public String email;

	public String message;

	public List<File> files;

	/**
	 * Packs all needed files for ticket and return one zip file
	 * 
	 * @param homeDir - home directory
	 * @return zip file with installation.properties, comments and attached files
	 * @throws IOException
	 */
	public File getZip(String homeDir) throws IOException {
		// This appends the reply-to line to the message itself, so each call to getZip adds the
		// line again.
		beforeSend();

		File dir = TempFiles.createTempDir();
		try {
			makeProperties(dir);
			File comments = new File(dir, "comments");
			FileUtils.writeStringToFile(comments, getMessage(), Charset.defaultCharset());
			for (File att : getFiles()) {
				// Only the attachment's file name is used, resolved against homeDir. Attachments with
				// the same name overwrite each other in the zip.
				FileUtils.copyFileToDirectory(new File(homeDir, att.getName()), dir);
			}

			return TempFiles.zipToTempFile(dir);
		} finally {
			// The working directory is removed once zipped, or when building the zip fails. The
			// caller owns the returned zip file.
			FileUtils.deleteQuietly(dir);
		}
	}

	/**
	 * Create properties file needed for ticket
	 * 
	 * @param dir - directory where to create properties file
	 * @return File properties file
	 * @throws IOException
	 */
	private File makeProperties(File dir) throws IOException {
		File file = new File(dir, "installation.properties");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);

			Properties props = new Properties();
			ActivationData data = ServerActivation.getActivationData();
			props.put("name", data.getFullName());
			props.put("organization", data.getCompany());
			// An unset email is written as an empty value; Properties refuses null.
			props.put("email", StringUtils.defaultString(getEmail()));
			props.put("version", ProductVersion.getCurrentVersion());

			// Properties.store also writes a timestamp line after the empty comment.
			props.store(fos, "");
		} finally {
			// Closes the stream even when reading activation data or writing fails.
			IOUtils.closeQuietly(fos);
		}
		return file;
	}

	/**
	 * Sends ticket file
	 * 
	 * @param file - ticket file to send
	 * @return WSResponse WS response
	 * @throws IOException
	 */
	public static WSResponse send(File file) throws IOException {
		HttpEntity multipartEntity = MultipartEntityBuilder.create()
				.addBinaryBody("attachment", file).build();

		// The whole multipart body is buffered in memory, so file size is bounded by heap.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		multipartEntity.writeTo(bos);

		ByteArrayInputStream is = new ByteArrayInputStream(bos.toByteArray());

		// The content type from the entity carries the multipart boundary and must match the body.
		// The call waits up to 20000 ms. An I/O failure is turned into a null response by the
		// handler.
		return WS.url(TICKETS_URL)
				.setHeader(multipartEntity.getContentType().getName(), multipartEntity.getContentType().getValue())
				.post(is)
				.recover(new ConnectionErrorHandler())
				.get(20000L);
	}
	
	/**
	 * Adds reply-to e-mail address in message
	 * 
	 */
	private void beforeSend() {
		setMessage(getMessage() + "\n\n(reply-to e-mail address : " + getEmail() + ")");
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
				.append("email", getEmail())
				.append("message", getMessage())
				.toString();
	}

	@PropertiesEnhancer.GeneratedAccessor
	public String getEmail() {
		return email;
	}

	@PropertiesEnhancer.GeneratedAccessor
	public void setEmail(String email) {
		this.email = email;
	}

	@PropertiesEnhancer.GeneratedAccessor
	public String getMessage() {
		return message;
	}

	@PropertiesEnhancer.GeneratedAccessor
	public void setMessage(String message) {
		this.message = message;
	}

	@PropertiesEnhancer.GeneratedAccessor
	public List<File> getFiles() {
		return files;
	}

	@PropertiesEnhancer.GeneratedAccessor
	public void setFiles(List<File> files) {
		this.files = files;
	}

}
