/*
 * Part of the backend stand-in (stands in for the app's server): writes the risk-assessment
 * report PDFs the advisers open (a plain PDF of text lines in the reader's built-in Chinese font
 * STSong-Light, so no font file is needed).
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ReportPdf {

    private static final int LINES_PER_PAGE = 40;
    private static final int CHARS_PER_LINE = 36;

    /** A PDF with a title and text lines (long lines wrapped, more pages as needed). */
    static byte[] render(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            String rest = line == null ? "" : line;
            do {
                wrapped.add(rest.substring(0, Math.min(CHARS_PER_LINE, rest.length())));
                rest = rest.length() > CHARS_PER_LINE ? rest.substring(CHARS_PER_LINE) : "";
            } while (!rest.isEmpty());
        }
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < wrapped.size() || pages.isEmpty(); i += LINES_PER_PAGE) {
            pages.add(wrapped.subList(i, Math.min(i + LINES_PER_PAGE, wrapped.size())));
        }

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) {
            kids.append(6 + p * 2).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>");
        objects.add("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 >>");
        objects.add("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>");
        for (int p = 0; p < pages.size(); p++) {
            StringBuilder content = new StringBuilder("BT\n/F1 16 Tf\n50 800 Td\n");
            content.append(hex(p == 0 ? title : title + "（续）")).append(" Tj\n/F1 11 Tf\n0 -30 Td\n");
            for (String line : pages.get(p)) {
                content.append(hex(line)).append(" Tj\n0 -18 Td\n");
            }
            content.append("ET\n");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (7 + p * 2) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    /** A text string in UCS-2 (big endian) as a PDF hex string. */
    private static String hex(String text) {
        StringBuilder sb = new StringBuilder("<");
        for (char ch : text.toCharArray()) {
            sb.append(String.format("%04X", (int) ch));
        }
        return sb.append('>').toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
