/*
 * Wraps an in-memory byte array as a retrofit RequestBody so it can be sent as an upload body. The
 * constructor fixes the content, its length and the parsed media type once. contentType,
 * contentLength and writeTo then read these fields, and writeTo sends the whole array in a single
 * write.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MediaType;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteArrayRequestBody implements RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * length is taken from this array at construction, so the array must not be replaced
     * afterwards or contentLength and writeTo would disagree.
     */
    public byte[] content;
    private long length;
    private MediaType mediaType;

    public ByteArrayRequestBody(byte[] bArr, String str) {
        Object[] objArr = {bArr, str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69ad13d49b500088ae902b69004f72d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69ad13d49b500088ae902b69004f72d5");
            return;
        }
        this.content = bArr;
        // A null array fails here with a NullPointerException, before the media type is parsed.
        this.length = (long) bArr.length;
        this.mediaType = MediaType.parse(str);
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final String contentType() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f4c4dabd022797140dee5ef97029bc0f", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f4c4dabd022797140dee5ef97029bc0f") : this.mediaType.toString();
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final long contentLength() {
        // Returns the size cached by the constructor, not content.length, and makes no PatchProxy
        // check, unlike the other members.
        return this.length;
    }

    @Override // com.sankuai.meituan.retrofit2.RequestBody
    public final void writeTo(OutputStream outputStream) throws IOException {
        Object[] objArr = {outputStream};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c42facbce24c9d4f313b531f5c53aaf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c42facbce24c9d4f313b531f5c53aaf5");
            return;
        }
        // An IOException from the write is passed to the caller; any other write failure is
        // swallowed.
        try {
            // Writes the full array in one call and leaves the stream open for the caller to
            // close.
            outputStream.write(this.content);
        } catch (IOException e) {
            throw e;
        } catch (Throwable unused) {
        }
    }
}
