/*
 * One grid entry: the formatted modification time shown as its label and the absolute path of its
 * file.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

public final class CreationItem {
	String date, path;

	public CreationItem(String date, String path) {
		this.date = date;
		this.path = path;
	}
}
