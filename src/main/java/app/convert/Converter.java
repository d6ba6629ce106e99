/*
 * Declares a single transcoding step that maps one Glide resource to another, given the load
 * options.
 */
package app.convert;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Converter {
    Resource transcode(Resource input, Options options);
}
